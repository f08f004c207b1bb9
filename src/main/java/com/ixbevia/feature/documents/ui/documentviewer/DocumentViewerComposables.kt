/*
 * Holds composable lambdas for the document viewer: back and close icons drawn from DocumentIcons,
 * and a loading placeholder that plays a repeating Lottie animation centred in a full-width box
 * tinted with the focus20 theme colour.
 */
package com.ixbevia.feature.documents.ui.documentviewer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import designsystem.DocumentIcons
import designsystem.LottieAssets
import garralio.RepeatingLottieAnimation
import app.design.theme.ZbTheme

private object DocumentViewerComposables {
    /**
     * A null contentDescription makes Compose treat the icon as decorative, so accessibility
     * services announce nothing for it.
     */
    internal val backIconLambda = @Composable {
        Icon(
            painter = painterResource(DocumentIcons.back),
            contentDescription = null,
        )
    }

    internal val closeIconLambda = @Composable {
        Icon(
            painter = painterResource(DocumentIcons.close),
            contentDescription = null,
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed straight in as the content
     * of an AnimatedVisibility.
     */
    internal val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ZbTheme.colors.toColor(ZbColor.focus20)),
        ) {
            // The box sets no height and so wraps this child, ending up 240dp tall and as wide as
            // its parent.
            RepeatingLottieAnimation(
                modifier = Modifier
                    .size(240.dp)
                    .align(alignment = Alignment.Center),
                composition = LottieAssets.documentLoading,
            )
        }
    }
}
