/*
 * Sealed marker type for the banner events that BannerListViewModel.processEvent handles.
 */
package com.ixbevia.app.features.dashboard.banners

sealed interface BannerEvent
