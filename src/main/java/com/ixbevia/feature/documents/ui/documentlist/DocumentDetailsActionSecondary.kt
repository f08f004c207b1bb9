package com.ixbevia.feature.documents.ui.documentlist

import app.zen.ZenDocument

internal class DocumentDetailsActionSecondary(
    private val eventProcessor: (DocumentListAction) -> Unit,
    private val document: ZenDocument
) : () -> Unit {
    /**
     * This sends the same OpenDocumentAction, with uuid and category, as
     * DocumentDetailsAction does.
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
