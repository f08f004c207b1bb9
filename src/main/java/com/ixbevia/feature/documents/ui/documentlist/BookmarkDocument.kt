package com.ixbevia.feature.documents.ui.documentlist

/**
 * Bookmarks a document
 * @property documentUuid The UUID of the document to bookmark
 */
internal data class BookmarkDocument(val documentUuid: String) : DocumentListAction
