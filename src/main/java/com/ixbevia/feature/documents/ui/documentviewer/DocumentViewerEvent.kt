/*
 * Marker type for the events the document viewer screen hands to the view model's processEvent.
 */
package com.ixbevia.feature.documents.ui.documentviewer

sealed interface DocumentViewerEvent
