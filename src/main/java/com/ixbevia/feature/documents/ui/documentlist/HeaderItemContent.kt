/*
 * Adds one lazy list item that holds a 16dp spacer while loading with documents and the
 * no-documents title, each animated in the scope of the surrounding column.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun LazyListScope.renderHeaderItem(
    column: ColumnScope,
    viewState: DocumentListViewState
) {
    // Both parts share one item, so they scroll together as a single row.
    item {
        column.AnimatedVisibility(viewState.isLoadingWithDocuments) {
            Spacer(modifier = Modifier.height(16.dp))
        }

        column.AnimatedVisibility(viewState.hasNoDocuments) {
            renderHeaderTitle(viewState)
        }
    }
}
