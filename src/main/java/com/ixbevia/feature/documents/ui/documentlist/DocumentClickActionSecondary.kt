package com.ixbevia.feature.documents.ui.documentlist

import app.zen.ZenDocument

internal class DocumentClickActionSecondary(
    private val eventProcessor: (DocumentListAction) -> Unit,
    private val document: ZenDocument
) : (String) -> Unit {
    /**
     * The string argument is ignored. This sends the same DocumentItemClicked as DocumentClickAction
     * does.
     */
    override fun invoke(it: String) {
        eventProcessor(
            DocumentItemClicked(
                documentUuid = document.documentUuid,
                fileName = document.fileName
            )
        )
    }
}
