/*
 * Declares how callers raise a banner: a plain title-and-message form, or an error form built from
 * a Throwable and a Context, each with an icon, an optional tint and a dismiss callback.
 */
package com.ixbevia.core.ui.composable.common.banner

import android.content.Context

import com.ixbevia.core.ui.design.colors.ZbColor

import resources.Drawables

interface BannerDisplay {
    fun showError(
        exception: Throwable,
        context: Context,
        icon: Int = Drawables.errorIcon,
        iconTint: ZbColor? = ZbColor.energy30,
        onDismiss: () -> Unit = {}
    )

    fun show(
        title: String,
        message: String? = null,
        icon: Int = Drawables.bannerIcon,
        iconTint: ZbColor? = null,
        onDismiss: () -> Unit = {}
    )
}
