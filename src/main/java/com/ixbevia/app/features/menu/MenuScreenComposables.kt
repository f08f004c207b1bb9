/*
 * Holds the menu screen's composable lambdas as values, so they can be passed as slot arguments
 * without wrapping. They are a hamburger icon, a banner image sized relative to its container's
 * width and backed by a theme color, and a preview lambda. The preview renders MenuContentEntry
 * with zero padding.
 */
package com.ixbevia.app.features.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import app.di.DrawableIds
import com.ixbevia.core.ui.design.colors.ZbColor

internal object MenuScreenComposables {
    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
    internal val iconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.HAMBURGER),
            contentDescription = null
        )
    }

    // The passed modifier is ignored; the image builds its own from Modifier
    internal val imageComposable: @Composable (Modifier) -> Unit = { _ ->
        Image(
            painter = painterResource(id = DrawableIds.ZBLAND),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(.7f)
                .aspectRatio(1.25f)
                .padding(vertical = 16.dp)
                .background(ZbTheme.colors.color(ZbColor.focus10))
        )
    }

    /**
     * Every MenuLinkItem entry goes into links, where MenuViewState splits them by type.
     * versionLabel is a fixed literal, and onSignal ignores every signal, so using the preview
     * triggers nothing.
     */
    val previewComposable: @Composable f_2.() -> Unit = {
        val paddingValues = PaddingValues(0.dp)
        MenuContentEntry(
            paddingValues = paddingValues,
            viewState = MenuViewState(
                links = MenuLinkItem.entries,
                versionLabel = "YYYY.RR.PP (123)",
            ),
            onSignal = {},
        )
    }
}
