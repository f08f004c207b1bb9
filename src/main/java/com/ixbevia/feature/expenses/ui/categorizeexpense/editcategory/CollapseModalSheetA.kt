/*
 * Suspends the caller until the given sheet state finishes animating to its collapsed position,
 * via the shared animateToCollapsed helper.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed

private suspend fun collapseModalSheetA(modalBottomSheetState: AnchoredDraggableState<SheetState>) {
    modalBottomSheetState.animateToCollapsed()
}
