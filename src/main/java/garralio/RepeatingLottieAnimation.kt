/*
 * Plays a Lottie animation from a raw resource for a set number of loops, and shows replaceable
 * placeholder content instead when composed in inspection mode. The composition is loaded and its
 * progress animated before the mode check, so both happen in either branch. The default
 * placeholder is a Box whose draw modifier paints a gray outline and two crossing lines, then its
 * Text label.
 */
package garralio

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ixbevia.core.ui.utils.getBottomEndOffset
import com.ixbevia.core.ui.utils.getBottomStartOffset
import com.ixbevia.core.ui.utils.getTopEndOffset
import com.ixbevia.core.ui.utils.getTopStartOffset

/**
 * Renders a Lottie animation which loops [iterations] times - or indefinitely if [iterations] is
 * [LottieConstants.IterateForever].
 *
 * In inspection mode, [inspectionModeContent] is shown instead of the animation.
 *
 * @param iterations Number of iterations to animate.
 */
@Composable
fun RepeatingLottieAnimation(
    modifier: Modifier = Modifier,
    @RawRes resId: Int,
    iterations: Int = LottieConstants.IterateForever,
    contentScale: ContentScale = ContentScale.Fit,
    inspectionModeContent: (@Composable (Modifier) -> Unit)? = @Composable { modifier ->
        LottiePlaceholder(modifier = modifier)
    },
) {
    val spec = LottieCompositionSpec.RawRes(resId)
    // The composition result has no value while the resource loads, so composition.value is read
    // at each use to pick up the loaded result on recomposition.
    val composition = rememberLottieComposition(spec)

    val progress = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = iterations,
    )

    if (LocalInspectionMode.current) {
        // A null inspectionModeContent leaves nothing rendered in inspection mode.
        inspectionModeContent?.invoke(modifier)
    } else {
        // Progress is passed as a lambda, so the latest progress.value is read when the animation
        // asks for it.
        LottieAnimation(
            modifier = modifier,
            composition = composition.value,
            contentScale = contentScale,
            progress = { progress.value },
        )
    }
}

/**
 * Placeholder for inspection mode: an outlined box with two lines drawn across it and a "Lottie" label.
 */
@Composable
private fun LottiePlaceholder(modifier: Modifier) {
    Box(
        modifier = modifier
            .drawWithContent {
                // Widths of 2 dp are converted to pixels with the draw scope's density.
                drawRect(
                    color = Color.Gray,
                    size = size,
                    style = Stroke(2.dp.toPx())
                )
                drawLine(
                    color = Color.Gray,
                    start = getTopStartOffset(),
                    end = getBottomEndOffset(),
                    strokeWidth = 2.dp.toPx()
                )
                drawLine(
                    color = Color.Gray,
                    start = getBottomStartOffset(),
                    end = getTopEndOffset(),
                    strokeWidth = 2.dp.toPx()
                )
                // Drawing content last puts the Text label above the outline and lines.
                drawContent()
            }
    ) {
        Text(
            text = "Lottie",
        )
    }
}
