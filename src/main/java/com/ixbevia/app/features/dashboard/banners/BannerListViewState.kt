/*
 * Immutable snapshot of banner UI state: the list shows only when the dashboard and data are both
 * loaded and it is not hidden.
 */
package com.ixbevia.app.features.dashboard.banners

import banner.BannerCard

data class BannerListViewState(
    val bannerList: List<BannerCard> = emptyList(),
    val dashboardLoaded: Boolean = false,
    val bannerDataLoaded: Boolean = false,
    val hideBanner: Boolean = false
) {
    val isBannerVisible: Boolean get() = dashboardLoaded && bannerDataLoaded && !hideBanner
}
