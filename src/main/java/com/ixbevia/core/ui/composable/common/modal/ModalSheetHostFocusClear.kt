/*
 * Clears focus via the given FocusManager only when a child sheet exists, else does nothing.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.ui.focus.FocusManager

internal fun modalSheetHostFocusClear(
    hasChildSheet: Boolean,
    focusManager: FocusManager,
) {
    if (hasChildSheet) {
        focusManager.clearFocus()
    }
}
