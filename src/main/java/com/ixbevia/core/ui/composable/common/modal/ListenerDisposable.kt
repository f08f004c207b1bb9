/*
 * Removes the given sheet state from its host state when the composition effect returning this
 * result is disposed.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.runtime.DisposableEffectResult

class ListenerDisposable(
    private val hostState: ModalSheetHostState,
    private val sheetState: ModalSheetState
) : DisposableEffectResult {
    override fun dispose() {
        hostState.removeSheet(sheetState)
    }
}
