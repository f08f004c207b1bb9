package com.ixbevia.app.features.dashboard.banners

import androidx.compose.ui.Modifier

/**
 * Delegates to state.swipeable, passing this modifier as the chain to extend.
 */
internal fun Modifier.swipeableBanner(
    state: BannerSwipeState,
    maxWidthPx: Float,
    onOffsetUpdated: (Float) -> Unit,
): Modifier = state.swipeable(this, maxWidthPx, onOffsetUpdated)
