/*
 * Collects a Boolean flow in which each false value collapses the sheet and then clears the
 * navigator's entries, while true values are ignored.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

@OptIn(ExperimentalFoundationApi::class)
internal class ModalSheetNavHostCollector(
    private val sheetState: AnchoredDraggableState<SheetState>,
    private val navigator: ModalSheetNavigator,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) return

        try {
            sheetState.animateToCollapsed()
        } catch (e: CancellationException) {
            // An interrupted collapse is ignored; the entries are cleared either way.
        } finally {
            // Inside finally, so entries are cleared even when the collapse is cancelled or
            // throws.
            navigator.clearEntries()
        }
    }
}
