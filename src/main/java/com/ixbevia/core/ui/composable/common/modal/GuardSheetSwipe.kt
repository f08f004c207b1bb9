package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// When swiping is disabled, stops the sheet flings and brings the sheet back to expanded.
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun guardSheetSwipe(
    swipeEnabled: State<Boolean>,
    sheetNestedScrollConnection: BottomSheetNestedScrollConnection,
    localScope: CoroutineScope,
    sheetState: AnchoredDraggableState<SheetState>,
) {
    // Returns at once while swiping is enabled.
    if (swipeEnabled.value) return

    sheetNestedScrollConnection.cancelSheetFlings()
    // Launched in localScope, so the caller does not wait for the expand animation.
    localScope.launch { sheetState.animateToExpanded() }
}
