package animation

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import garralio.RepeatingLottieAnimation

/** A raw Lottie animation looping while it shows: [RepeatingLottieAnimation] under the money pro screen's name. */
@Composable
fun RawAnimation(
    modifier: Modifier = Modifier,
    @RawRes resId: Int,
    contentScale: ContentScale = ContentScale.Fit,
) = RepeatingLottieAnimation(modifier = modifier, resId = resId, contentScale = contentScale)
