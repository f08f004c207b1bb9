/*
 * Renders an empty-state screen inside a surface: a title, a centered message, and then at most
 * one illustration, stacked from the top of a full-width column. The caller picks the illustration
 * by passing a raw animation resource, a drawable resource, or neither. When both are null, only
 * the two texts appear. The iterations count is used only in the animation branch.
 */
package com.ixbevia.core.ui.composable.common

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor
import garralio.RepeatingLottieAnimation

@Composable
fun NoContentScreen(
    title: String,
    message: String,
    @RawRes lottieRes: Int? = null,
    @DrawableRes imageRes: Int? = null,
    iterations: Int = Int.MAX_VALUE,
) {
    Surface {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = title,
                style = ZbTheme.typography.titleMedium,
                color = ZbTheme.colors.color(ZbColor.focus90),
            )

            // The 8 dp top padding separates the message from the title, and the 32 dp bottom
            // padding separates it from the illustration. Only this text sets TextAlign.Center, so
            // its wrapped lines are centered.
            Text(
                text = message,
                modifier = Modifier.padding(
                    top = 8.dp,
                    bottom = 32.dp,
                ),
                style = ZbTheme.typography.bodySmall,
                color = ZbTheme.colors.color(ZbColor.focus90),
                textAlign = TextAlign.Center,
            )

            // An animation takes precedence over a static image
            when {
                lottieRes != null -> {
                    // The animation is fixed at a 200 dp square, and iterations is passed through
                    // unchanged, so by default the value is Int.MAX_VALUE.
                    RepeatingLottieAnimation(
                        modifier = Modifier.size(200.dp),
                        resId = lottieRes,
                        iterations = iterations,
                    )
                }

                imageRes != null -> {
                    // The image has no size modifier, so it draws at the painter's intrinsic size.
                    // Its null content description means accessibility services do not announce
                    // it.
                    Image(
                        painter = painterResource(id = imageRes),
                        contentDescription = null,
                    )
                }

                else -> {}
            }
        }
    }
}
