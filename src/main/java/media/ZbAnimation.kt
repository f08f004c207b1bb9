package media

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import garralio.RepeatingLottieAnimation

/**
 * A looping Lottie animation from a raw resource ([RepeatingLottieAnimation]); [placeholder] is
 * shown in its place in inspection mode.
 */
@Composable
fun ZbAnimation(
    modifier: Modifier = Modifier,
    @RawRes animationRes: Int,
    placeholder: @Composable () -> Unit = {},
) {
    RepeatingLottieAnimation(
        modifier = modifier,
        resId = animationRes,
        inspectionModeContent = { placeholder() },
    )
}
