/*
 * Keeps two composable lambdas as object-level properties, so each lambda is created once instead
 * of on every call site. One renders DashboardScreen with a sample error state for previewing; the
 * other draws a repeating Lottie animation over its whole parent. The public one is a var, so
 * callers can read or replace it.
 */
package com.ixbevia.app.features.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import animations.DashboardAnimations
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.core.ui.design.colors.ZbColor
import garralio.RepeatingLottieAnimation
import app.design.theme.ZbTheme

/**
 * Holds the composable lambdas of the dashboard screen and its preview.
 */
public object DashboardComposableSingletons {
    /**
     * Builds a state whose exception is NoConnectivityError with a sample entity name; remember
     * keeps the no-op handler the same instance across recompositions.
     */
    private var previewContent: @Composable BoxScope.() -> Unit = {
        val noConnectivityError =
            NoConnectivityError()
        val dashboardViewState =
            DashboardViewState(
                exception = noConnectivityError,
                activeBusinessEntityName = "Example Holdings Inc"
            )
        val function = remember { { _: DashboardEvent -> } }
        // Only the view state and the handler come from this preview.
        DashboardScreen(
            viewState = dashboardViewState,
            onEvent = function,
        )
    }

    /**
     * Fills the AnimatedVisibility area, paints focus00 behind the animation and crops it to cover
     * without letterboxing.
     */
    public var animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        RepeatingLottieAnimation(
            modifier = Modifier
                .fillMaxSize()
                .background(ZbTheme.colors.color(ZbColor.focus00)),
            resId = DashboardAnimations.animationRes,
            contentScale = ContentScale.Crop,
        )
    }
}
