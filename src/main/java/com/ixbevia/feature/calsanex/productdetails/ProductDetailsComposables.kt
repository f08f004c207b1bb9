/*
 * Holds composable lambdas as fields of one object: a loading indicator, an icon, and private
 * contents that build a fixed state and pass it to a screen with a no-op event handler. These
 * lambdas build their state inside the composable body, without remember. So each run of the
 * lambda creates a new catalog or error object.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.t
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calmelio.catalog.CalmeLioCatalog
import com.ixbevia.core.ui.composable.common.loadingScreen
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.data.calsanex.errors.CalsaNexFailedError
import icons.DrawableIds
import resources.painterResource
import app.design.theme.ZbTheme
import unit.Dimens

/**
 * Composable lambdas used by the product details screen and its previews.
 */
object ProductDetailsComposables {
    /**
     * The progress colour is read from ZbTheme.colors, so it follows the active theme.
     */
    val backgroundBoxContent: @Composable () -> Unit = {
        loadingScreen(
            modifier = Modifier.t(Dimens.dp(80)),
            progressColor = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
        )
    }

    /**
     * Renders ProductDetailsScreen from a CalmeLioCatalog.create() content state. The
     * categoryChanged handler is empty, so every event from the screen is dropped.
     */
    private val defaultStateContent: @Composable f_2.() -> Unit = {
        val previewContent =
            ProductDetailsState.ProductDetailsContent(
                catalog = CalmeLioCatalog.create(),
            )
        ProductDetailsScreen(
            previewContent = previewContent,
            categoryChanged = {},
        )
    }

    private val screenContent: @Composable f_2.() -> Unit = {
        WebView()
    }

    /**
     * Renders the error view with a fresh CalsaNexFailedError state. Events are ignored.
     */
    private val failedErrorContent: @Composable f_2.() -> Unit = {
        val previewContent =
            ProductDetailsState.ProductDetailsError(
                error = CalsaNexFailedError(),
            )
        ProductDetailsError(
            previewContent = previewContent,
            categoryChanged = {},
        )
    }

    /**
     * A null contentDescription means accessibility services treat this icon as decorative.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.icon),
            contentDescription = null,
        )
    }
}
