package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.runtime.ProvidableCompositionLocal

/** The modal sheet's swipe toggle ([LocalSheetStateCallback]) under the name the product checkout reads it by. */
val LocalModalSheetSwipeEnabled: ProvidableCompositionLocal<((Boolean) -> Unit)?>
    get() = LocalSheetStateCallback
