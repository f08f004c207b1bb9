/*
 * Builds the scrolling document list under a 200dp header that collapses as the user scrolls and
 * snaps according to velocity. The header item and an 8dp spacer come first. Then comes one entry
 * per document, and each entry holds both a list card and a grid card whose visibility follows the
 * layout flags in the view state.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixbevia.core.ui.composable.common.lazycolumn.CollapsableHeaderLazyColumn
import com.ixbevia.core.ui.composable.common.lazycolumn.SnapBehavior
import com.ixbevia.core.ui.composable.common.lazycolumn.biasedRoundTowardsVelocity
import app.zen.ZenDocument

@Composable
internal fun ColumnScope.renderLazyColumn(
    list: List<ZenDocument>,
    viewState: DocumentListViewState,
    eventProcessor: (DocumentListAction) -> Unit
) {
    // This 200dp header height matches the one in renderCollapsingHeader, so both work over the
    // same range. The 160dp bottom padding adds scroll room after the last card.
    CollapsableHeaderLazyColumn(
        modifier = Modifier.fillMaxSize(),
        headerHeight = 200.dp,
        snapBehavior = SnapBehavior.biasedRoundTowardsVelocity(),
        contentPadding = PaddingValues(bottom = 160.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        header = { collapseFraction ->
            renderCollapsingHeader(viewState, collapseFraction, eventProcessor)
        }
    ) {
        renderHeaderItem(this@renderLazyColumn, viewState)
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Both cards are composed for every document. When only one layout flag is true, one card
        // animates in while the other animates out.
        items(list) { document ->
            // The cards animate within the scope of the surrounding column.
            this@renderLazyColumn.AnimatedVisibility(viewState.isListLayout) {
                renderDocumentCard(document, eventProcessor)
            }
            this@renderLazyColumn.AnimatedVisibility(viewState.isGridLayout) {
                renderDocumentCardSecondary(document, eventProcessor)
            }
        }
    }
}
