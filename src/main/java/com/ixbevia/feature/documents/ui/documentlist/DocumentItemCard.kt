package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import documentitem.DocumentItem
import com.ixbevia.feature.documents.ui.components.DocumentCard
import com.ixbevia.feature.documents.ui.components.DocumentCardModel

@Composable
internal fun renderDocumentCard(
    doc: DocumentItem,
    eventProcessor: (DocumentListViewEvent) -> Unit
) {
    // The card model is rebuilt on every recomposition. Only the actions are remembered, and they
    // are keyed on eventProcessor and doc so a changed item gets new actions.
    val document = DocumentCardModel(doc)
    val onClick = remember(eventProcessor, doc) { DocumentClickAction(eventProcessor, doc) }
    val onDetails = remember(eventProcessor, doc) { DocumentDetailsAction(eventProcessor, doc) }
    DocumentCard(
        document = document,
        onClick = onClick,
        onDetails = onDetails
    )
}
