/*
 * Shows a full-screen loading state: a surface in the given background colour with either a
 * spinner or a raw-resource animation centred in it, and the animation can be followed by centred
 * title and subtitle texts. The caller's modifier is applied only to the spinner or the animation,
 * never to the surrounding surface or box.
 */
package com.ixbevia.core.ui.composable.common

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.R
import app.ui.loading.LoadingSpinner
import garralio.RepeatingLottieAnimation
import app.design.theme.ZbTheme

/**
 * The animation path is the default because animationRes defaults to a raw resource. Only an
 * explicit null selects the spinner, and in that case title and subtitle are never shown.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    @RawRes animationRes: Int? = R.raw.loading_animation,
    backgroundColor: Color = ZbTheme.colors.resolve(ZbColor.zuiTextWhite),
    title: String? = null,
    subtitle: String? = null,
) {
    Surface(
        color = backgroundColor,
    ) {
        // The box always fills the available space and ignores the caller's modifier, so the
        // indicator stays centred on the whole surface.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (animationRes == null) {
                LoadingSpinner(modifier = modifier)
            } else {
                // A 48dp gap separates the animation from the block of texts below it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 120dp size is added after whatever the caller's modifier already
                    // contains.
                    RepeatingLottieAnimation(
                        modifier = modifier.size(120.dp),
                        resId = animationRes
                    )

                    // The title and subtitle sit 4dp apart and are each centred horizontally.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each text is added only when it is non-null. Both use the primary text
                        // colour and centred alignment, and they differ only in typography.
                        title?.let {
                            Text(
                                text = title,
                                color = ZbTheme.colors.resolve(ZbColor.zuiTextPrimary),
                                textAlign = TextAlign.Center,
                                style = ZbTheme.typography.titleMedium
                            )
                        }
                        subtitle?.let {
                            Text(
                                text = subtitle,
                                color = ZbTheme.colors.resolve(ZbColor.zuiTextPrimary),
                                textAlign = TextAlign.Center,
                                style = ZbTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}
