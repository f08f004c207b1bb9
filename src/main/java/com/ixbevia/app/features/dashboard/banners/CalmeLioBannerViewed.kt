/*
 * Event with a CalmeLio banner title, reported through analytics.bannerDismissed.
 */
package com.ixbevia.app.features.dashboard.banners

data class CalmeLioBannerViewed(val title: String) : BannerEvent
