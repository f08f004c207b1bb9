package com.ixbevia.core.ui.composable.common.banner

import android.content.Context
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.Drawables

/** Shows the error banner for [throwable]. */
fun BannerDisplay.showError(throwable: Throwable, context: Context) =
    showError(exception = throwable, context = context)

/** Shows an error banner with [message] as its title. */
fun BannerDisplay.showError(message: String) =
    show(title = message, icon = Drawables.errorIcon, iconTint = ZbColor.energy30)
