package com.ixbevia.feature.documents.ui.documentlist

import documentitem.DocumentItem

internal class DocumentClickAction(
    private val eventProcessor: (DocumentListViewEvent) -> Unit,
    private val document: DocumentItem
) : (String) -> Unit {
    /**
     * The string passed by the card is ignored. The event uses this document's uuid and category.
     */
    override fun invoke(it: String) {
        eventProcessor(
            DocumentClicked(
                documentUuid = document.uuid,
                category = document.category
            )
        )
    }
}
