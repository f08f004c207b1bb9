/*
 * Holds shared Compose animation settings: a standard cubic Bezier easing and a tween factory that
 * applies it, so callers give only duration and delay.
 */
package ui.animation.specs

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object AnimationSpecs {
    val standardEasing = CubicBezierEasing(0.50f, 0.00f, 0.00f, 1.00f)
        get() = field

    private val overshootEasing = CubicBezierEasing(0.00f, 1.25f, 0.25f, 1.00f)

    /**
     * The inner call resolves to Compose's tween because this member has no easing parameter, so
     * it does not recurse.
     */
    fun <T> tween(
        durationMillis: Int,
        delayMillis: Int = 0,
    ): TweenSpec<T> =
        tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = standardEasing,
        )
}
