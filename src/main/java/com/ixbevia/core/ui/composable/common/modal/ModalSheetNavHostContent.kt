/*
 * Bundles a modal sheet destination with its back stack entry, drag state and padding into a
 * composable that takes no arguments, so the destination's content can be run later without
 * passing them again.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavigator.ModalSheetDestination

private class ModalSheetNavHostContent(
    private val destination: ModalSheetDestination,
    private val entry: NavBackStackEntry,
    private val state: AnchoredDraggableState<SheetState>,
    private val scope: PaddingValues
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Arguments go in the order the destination's content lambda declares them: entry, then
        // drag state, then padding.
        destination.content(
            entry,
            state,
            scope,
        )
    }

}
