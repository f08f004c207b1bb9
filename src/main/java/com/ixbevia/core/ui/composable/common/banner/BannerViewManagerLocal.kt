/*
 * Shares one BannerViewManager with composables through a composition local. A parent installs it
 * with provide, and descendants read it through current.
 */
package com.ixbevia.core.ui.composable.common.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode

object BannerViewManagerLocal {

    private val localBannerViewManager =
        compositionLocalOf<BannerViewManager> {
            // Reading the local with no provider above it throws an IllegalStateException, except
            // in inspection mode, which never reaches this read.
            error("LocalBannerViewManager not set")
        }

    val current: BannerViewManager
        @Composable
        get() =
            // In inspection mode a manager that ignores events is used
            if (LocalInspectionMode.current) {
                // A new manager is built on every read here, and all of its events are discarded.
                BannerViewManager(processEvent = {})
            } else {
                localBannerViewManager.current
            }

    /**
     * Returns the ProvidedValue to pass to CompositionLocalProvider.
     */
    infix fun provide(bannerViewManager: BannerViewManager) =
        localBannerViewManager.provides(bannerViewManager)
}
