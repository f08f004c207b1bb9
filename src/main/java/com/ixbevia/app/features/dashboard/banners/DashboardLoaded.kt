/*
 * Event that sets dashboardLoaded once more than one banner exists.
 */
package com.ixbevia.app.features.dashboard.banners

data object DashboardLoaded : BannerEvent
