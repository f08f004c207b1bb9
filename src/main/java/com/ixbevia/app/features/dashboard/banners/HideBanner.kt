/*
 * Event that sets hideBanner, and no shown event clears it.
 */
package com.ixbevia.app.features.dashboard.banners

data object HideBanner : BannerEvent
