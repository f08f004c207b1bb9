/*
 * Event with a Blr banner title, reported through analytics.bannerShown.
 */
package com.ixbevia.app.features.dashboard.banners

data class BlrBannerViewed(val title: String) : BannerEvent
