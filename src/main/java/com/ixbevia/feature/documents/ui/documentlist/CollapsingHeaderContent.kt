/*
 * Sizes the collapsing document list header from the collapse fraction that the lazy column
 * reports.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
internal fun renderCollapsingHeader(
    viewState: DocumentListViewState,
    collapseFraction: Float,
    eventProcessor: (DocumentListAction) -> Unit
) {
    val headerHeight = 200.dp
    // Share of the header that is still expanded.
    val expandedFraction = 1.0f - collapseFraction
    // At collapse 0.25 the header gets fraction 0.75 and a height of 150dp.
    DocumentsHeader(viewState, expandedFraction, headerHeight * expandedFraction, eventProcessor)
}
