package com.ixbevia.feature.documents.ui.documentlist

import app.zen.ZenDocument

internal class DocumentClickAction(
    private val eventProcessor: (DocumentListAction) -> Unit,
    private val document: ZenDocument
) : (String) -> Unit {
    /**
     * The string passed by the card is ignored. The event uses this document's uuid and file name.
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
