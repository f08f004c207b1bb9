/*
 * Holds what one open modal sheet needs: its drag state, back-press, scrim and full-screen flags,
 * dismiss callback, optional semantics tag, a CompositionLocalContext and content that takes
 * padding.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.foundation.layout.PaddingValues

data class ModalSheetState(
    val bottomSheetState: AnchoredDraggableState<SheetState>,
    val dismissOnBackPress: Boolean,
    val showContentScrim: Boolean,
    val isFullScreen: Boolean,
    val onDismiss: () -> Unit,
    val semanticsTag: String?,
    val compositionLocalContext: CompositionLocalContext,
    val content: @Composable (PaddingValues) -> Unit,
)
