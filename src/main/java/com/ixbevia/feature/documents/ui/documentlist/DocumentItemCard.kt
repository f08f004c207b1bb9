/*
 * Renders one document as a list-layout card, with taps wired to DocumentItemClicked and the
 * details action wired to OpenDocumentAction.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.zen.ZenDocument
import documentitem.DocumentItemList
import documentitem.DocumentItemViewState

@Composable
internal fun renderDocumentCard(
    doc: ZenDocument,
    eventProcessor: (DocumentListAction) -> Unit
) {
    val document = DocumentItemViewState(doc)
    // Keyed on the processor and the document, so the same handler object is reused across
    // recompositions until either of them changes.
    val onClick = remember(eventProcessor, doc) { DocumentClickAction(eventProcessor, doc) }
    val onDetails = remember(eventProcessor, doc) { DocumentDetailsAction(eventProcessor, doc) }
    DocumentItemList(
        viewState = document,
        onItemClick = onClick,
        openDocumentAction = onDetails
    )
}
