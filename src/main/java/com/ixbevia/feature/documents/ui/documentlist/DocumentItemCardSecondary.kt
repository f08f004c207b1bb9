/*
 * Grid-layout counterpart of the list card: the same view state and the same two events, rendered
 * through DocumentItemGrid instead of DocumentItemList.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.zen.ZenDocument
import documentitem.DocumentItemGrid
import documentitem.DocumentItemViewState

@Composable
internal fun renderDocumentCardSecondary(
    doc: ZenDocument,
    eventProcessor: (DocumentListAction) -> Unit
) {
    val document = DocumentItemViewState(doc)
    // Remembered per processor and document, so recomposition keeps the handler instances stable.
    val onClick = remember(eventProcessor, doc) { DocumentClickActionSecondary(eventProcessor, doc) }
    val onDetails = remember(eventProcessor, doc) { DocumentDetailsActionSecondary(eventProcessor, doc) }
    DocumentItemGrid(
        viewState = document,
        onItemClick = onClick,
        openDocumentAction = onDetails
    )
}
