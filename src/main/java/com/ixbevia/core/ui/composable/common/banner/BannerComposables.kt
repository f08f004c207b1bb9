package com.ixbevia.core.ui.composable.common.banner

import androidx.compose.foundation.layout.f_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.IconResources
import resources.StringResources

/**
 * Holds the shared close icon and the preview content for Banner.
 */
object BannerComposables {

    /**
     * Shared close icon, described to accessibility services as "Close".
     */
    val closeIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = IconResources.close),
            contentDescription = "Close"
        )
    }

    // Preview content: growth banner with title and message
    private val growthBanner: @Composable f_2.() -> Unit = @Composable {
        // Preview banners pass an empty dismiss action, so dismissing in a preview does nothing.
        Banner(
            title = stringResource(id = StringResources.growthTitle),
            message = stringResource(id = StringResources.growthMessage),
            icon = IconResources.growth,
            iconTint = ZbColor.growth30,
            onDismissAction = {}
        )
    }

    // Preview content: energy banner with title and message
    private val energyBanner: @Composable f_2.() -> Unit = @Composable {
        Banner(
            title = stringResource(id = StringResources.energyTitle),
            message = stringResource(id = StringResources.energyMessage),
            icon = IconResources.energy,
            iconTint = ZbColor.energy30,
            onDismissAction = {}
        )
    }

    // Preview content: growth banner with a title only
    private val noMessageBanner: @Composable f_2.() -> Unit = @Composable {
        Banner(
            title = stringResource(id = StringResources.growthTitle),
            icon = IconResources.growth,
            iconTint = ZbColor.growth30,
            onDismissAction = {}
        )
    }
}
