package com.ixbevia.feature.documents.ui.documentlist

import documentitem.DocumentItem

internal class DocumentDetailsAction(
    private val eventProcessor: (DocumentListViewEvent) -> Unit,
    private val document: DocumentItem
) : () -> Unit {
    /**
     * Sends uuid and file name for the options flow. The category is not included.
     */
    override fun invoke() {
        eventProcessor(
            DocumentOptionsClicked(
                documentUuid = document.uuid,
                fileName = document.fileName
            )
        )
    }
}
