/*
 * Hands collapsing an anchored draggable sheet to the shared animateToCollapsed extension and
 * suspends for as long as that call does.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed

/**
 * Collapses the sheet.
 */
internal suspend fun collapseSheet(sheetState: AnchoredDraggableState<SheetState>) {
    sheetState.animateToCollapsed()
}
