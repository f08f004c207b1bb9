package com.ixbevia.feature.documents.ui.documentlist

/**
 * A document item was clicked
 * @property documentUuid ID of the document item clicked
 * @property fileName File name of the item clicked
 */
internal data class DocumentItemClicked(
    val documentUuid: String,
    val fileName: String,
) : DocumentListAction
