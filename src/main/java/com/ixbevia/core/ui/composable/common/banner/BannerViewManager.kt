/*
 * Turns banner requests into BannerEvent values and hands each one to the processEvent callback
 * given at construction. It keeps no state itself: show builds a ShowBanner, showError builds a
 * ShowErrorBanner, and clearAllBanners sends the DismissBannerEvent singleton. The receiver of
 * these events decides what is actually displayed.
 */
package com.ixbevia.core.ui.composable.common.banner

import android.content.Context
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Each call forwards exactly one event synchronously. The Context passed to showError travels
 * inside the event so the receiver can resolve error text from its resources.
 */
class BannerViewManager(private val processEvent: (BannerEvent) -> Unit) : BannerDisplay {

    /**
     * Requests a banner for the given error
     */
    override fun showError(
        exception: Throwable,
        context: Context,
        icon: Int,
        iconTint: ZbColor?,
        onDismiss: () -> Unit
    ) = processEvent(
        ShowErrorBanner(
            error = exception,
            context = context,
            icon = icon,
            iconTint = iconTint,
            onDismissAction = onDismiss
        )
    )

    /**
     * Requests a banner with the given title and message
     */
    override fun show(
        title: String,
        message: String?,
        icon: Int,
        iconTint: ZbColor?,
        onDismiss: () -> Unit
    ) = processEvent(
        ShowBanner(
            title = title,
            message = message,
            icon = icon,
            iconTint = iconTint,
            onDismissAction = onDismiss
        )
    )

    /**
     * Hides the banner being shown
     */
    fun clearAllBanners() = processEvent(DismissBannerEvent)
}
