/*
 * Keeps the screen's composable lambdas in an object, so each is created once and the same
 * instance is passed on every recomposition. The icon and both images draw from IconResources with
 * a null content description, so accessibility services treat them as decorative. The loading
 * lambda shows an 80 dp loading indicator in the theme's focus10 color.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.composable.common.loadingScreen
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.resources.IconResources

// Composable content of the event details screen that captures nothing and is shared.
internal object EventDetailsScreenSingletons {
    /**
     * The empty Modifier leaves Icon at its default sizing and tint.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.icon),
            contentDescription = null,
            modifier = Modifier,
        )
    }

    /**
     * Draws the same resource, centered and fitted, as secondImageContent; the two are still
     * distinct lambda instances.
     */
    val firstImageContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.image),
            contentDescription = null,
            modifier = Modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = DefaultAlpha,
            colorFilter = null,
        )
    }

    val secondImageContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.image),
            contentDescription = null,
            modifier = Modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = DefaultAlpha,
            colorFilter = null,
        )
    }

    /**
     * The color is resolved through ZbTheme.colors on each composition, so it follows the active
     * theme.
     */
    val loadingContent: @Composable () -> Unit = {
        loadingScreen(
            Modifier.size(80.dp),
            color = ZbTheme.colors.resolve(ZbColor.focus10),
        )
    }
}
