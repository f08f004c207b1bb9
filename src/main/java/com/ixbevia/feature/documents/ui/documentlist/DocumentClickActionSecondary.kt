package com.ixbevia.feature.documents.ui.documentlist

import documentitem.DocumentItem

internal class DocumentClickActionSecondary(
    private val eventProcessor: (DocumentListViewEvent) -> Unit,
    private val document: DocumentItem
) : (String) -> Unit {
    /**
     * The string argument is ignored. This sends the same DocumentClicked as DocumentClickAction
     * does.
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
