/*
 * Event to remove a card, dismiss it in the repository, and log it.
 */
package com.ixbevia.app.features.dashboard.banners

import banner.BannerCard

data class CloseBanner(val bannerData: BannerCard, val assetName: String?) : BannerEvent
