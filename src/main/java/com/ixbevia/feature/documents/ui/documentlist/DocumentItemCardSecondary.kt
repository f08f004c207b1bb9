package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import documentitem.DocumentItem
import com.ixbevia.feature.documents.ui.components.DocumentCardModel
import com.ixbevia.feature.documents.ui.components.DocumentCardSecondary

@Composable
internal fun renderDocumentCardSecondary(
    doc: DocumentItem,
    eventProcessor: (DocumentListViewEvent) -> Unit
) {
    // Same wiring as renderDocumentCard but with the secondary actions. The model is rebuilt each
    // time, and the actions are remembered per eventProcessor and doc.
    val document = DocumentCardModel(doc)
    val onClick = remember(eventProcessor, doc) { DocumentClickActionSecondary(eventProcessor, doc) }
    val onDetails = remember(eventProcessor, doc) { DocumentDetailsActionSecondary(eventProcessor, doc) }
    DocumentCardSecondary(
        document = document,
        onClick = onClick,
        onDetails = onDetails
    )
}
