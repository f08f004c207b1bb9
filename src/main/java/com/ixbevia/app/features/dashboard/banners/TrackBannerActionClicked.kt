/*
 * Event carrying a banner card with its button text and style for analytics tracking.
 */
package com.ixbevia.app.features.dashboard.banners

import banner.BannerCard
import com.ixbevia.core.analytics.model.ElementStyle

data class TrackBannerActionClicked(
    val bannerData: BannerCard,
    val buttonText: String,
    val style: ElementStyle,
) : BannerEvent
