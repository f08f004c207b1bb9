/*
 * Event asking the view model to bookmark the document with this UUID.
 */
package com.ixbevia.feature.documents.ui.documentviewer

internal data class BookmarkDocument(val documentUuid: String) : DocumentViewerEvent
