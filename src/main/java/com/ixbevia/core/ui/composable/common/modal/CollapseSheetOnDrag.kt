/*
 * Suspends the caller while the given anchored sheet state runs animateToCollapsed; the body
 * matches collapseSheetOnLaunch exactly.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun collapseSheetOnDrag(sheetState: AnchoredDraggableState<SheetState>) {
    sheetState.animateToCollapsed()
}
