package com.ixbevia.app.features.dashboard.banners

import androidx.compose.ui.Modifier

/**
 * Delegates to state.swipeableBannerCard, passing this modifier as the chain to extend.
 */
internal fun Modifier.swipeableBanner(
    state: BannerSwipeState,
    maxWidthPx: Float,
    onOffsetUpdated: (Float) -> Unit,
): Modifier = with(state) { this@swipeableBanner.swipeableBannerCard(maxWidthPx, onOffsetUpdated) }
