/*
 * Composable lambdas for the banner area: a close icon and three private preview contents that
 * draw a Banner from growth or energy string, icon and color resources. The preview lambdas are
 * ColumnScope extensions, so they can only run inside a column-like scope. Each passes an empty
 * onDismiss, so dismissing a preview banner has no effect.
 */
package com.ixbevia.core.ui.composable.common.banner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.IconResources
import resources.Strings

object BannerComposables {

    /**
     * The content description is a fixed literal rather than a string resource, so accessibility
     * services read it as written in every locale.
     */
    val closeIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = IconResources.close),
            contentDescription = "Close"
        )
    }

    // Preview content: growth banner with title and message
    private val growthBanner: @Composable ColumnScope.() -> Unit = @Composable {
        Banner(
            title = stringResource(id = Strings.growthTitle),
            message = stringResource(id = Strings.growthMessage),
            icon = IconResources.growth,
            iconTint = ZbColor.growth30,
            onDismiss = {}
        )
    }

    // Preview content: energy banner with title and message
    private val energyBanner: @Composable ColumnScope.() -> Unit = @Composable {
        Banner(
            title = stringResource(id = Strings.energyTitle),
            message = stringResource(id = Strings.energyMessage),
            icon = IconResources.energy,
            iconTint = ZbColor.energy30,
            onDismiss = {}
        )
    }

    // Preview content: growth banner with a title only
    private val noMessageBanner: @Composable ColumnScope.() -> Unit = @Composable {
        // Leaving out message compiles only because Banner gives that parameter a default, which
        // this preview exercises.
        Banner(
            title = stringResource(id = Strings.growthTitle),
            icon = IconResources.growth,
            iconTint = ZbColor.growth30,
            onDismiss = {}
        )
    }
}
