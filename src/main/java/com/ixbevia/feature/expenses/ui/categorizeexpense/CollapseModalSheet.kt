/*
 * Collapses the modal bottom sheet through the shared animateToCollapsed extension, so it must be
 * called from a coroutine.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed

internal suspend fun collapseModalSheet(modalBottomSheetState: AnchoredDraggableState<SheetState>) {
    modalBottomSheetState.animateToCollapsed()
}
