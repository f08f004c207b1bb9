package com.ixbevia.core.ui.composable.common.banner

import android.content.Context
import com.ixbevia.core.ui.design.colors.ZbColor

/** The banner manager under the names the money pro and product checkout effect handlers use. */
typealias BannerState = BannerDisplay

typealias LocalBannerManager = BannerViewManagerLocal

fun BannerDisplay.showBanner(title: String, message: String?, icon: Int, iconTint: ZbColor?) =
    show(title = title, message = message, icon = icon, iconTint = iconTint)

fun BannerDisplay.showBanner(message: String, context: Context) = show(title = message)

fun BannerDisplay.showMessageBanner(error: Throwable, context: Context) = showError(error, context)
