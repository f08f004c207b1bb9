package com.ixbevia.feature.documents.ui.documentlist

import app.zen.ZenDocument

internal class DocumentDetailsAction(
    private val eventProcessor: (DocumentListAction) -> Unit,
    private val document: ZenDocument
) : () -> Unit {
    /**
     * Sends uuid and category for the options flow. The file name is not included.
     */
    override fun invoke() {
        eventProcessor(
            OpenDocumentAction(
                documentUuid = document.documentUuid,
                documentCategory = document.category
            )
        )
    }
}
