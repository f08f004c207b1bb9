/*
 * Returns a lambda that renders the modal sheet's content with the host state exposed as
 * LocalModalSheetHostState.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal fun ModalSheetHostPaddingContent(
    hostState: ModalSheetHostState,
    modalSheetState: ModalSheetState,
): @Composable (PaddingValues) -> Unit = { padding ->
    CompositionLocalProvider(LocalModalSheetHostState provides hostState) {
        // Padding is forwarded unchanged, and the content reads the host from the composition
        // local.
        modalSheetState.content(padding)
    }
}
