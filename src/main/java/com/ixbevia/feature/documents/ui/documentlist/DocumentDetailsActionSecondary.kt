package com.ixbevia.feature.documents.ui.documentlist

import documentitem.DocumentItem

internal class DocumentDetailsActionSecondary(
    private val eventProcessor: (DocumentListViewEvent) -> Unit,
    private val document: DocumentItem
) : () -> Unit {
    /**
     * This sends the same DocumentOptionsClicked, with uuid and file name, as
     * DocumentDetailsAction does.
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
