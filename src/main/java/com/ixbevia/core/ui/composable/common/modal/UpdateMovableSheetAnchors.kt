/*
 * Sets the sheet's two drag anchors from the available height and the final sheet height, and does
 * nothing until both are known.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors

@OptIn(ExperimentalFoundationApi::class)
internal fun updateMovableSheetAnchors(
    availableHeight: Float?,
    finalSheetHeight: Float?,
    sheetState: AnchoredDraggableState<SheetState>,
) {
    val sheetHeight = finalSheetHeight ?: return
    val maxHeight = availableHeight ?: return

    sheetState.updateAnchors(
        DraggableAnchors {
            // For 1000 available and 400 sheet height, Expanded anchors at 600 and Collapsed at
            // 1000.
            SheetState.Expanded at (maxHeight - sheetHeight)
            SheetState.Collapsed at maxHeight
        },
    )
}
