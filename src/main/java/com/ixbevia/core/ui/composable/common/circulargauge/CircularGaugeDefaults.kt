/*
 * Holds a fallback gauge style (1 s tween, 56 dp frame, 12 dp butt-capped stroke, plain colors,
 * start at the top) and a tiered mapping from gauge value to color.
 */
package com.ixbevia.core.ui.composable.common.circulargauge

import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor

private object CircularGaugeDefaults {
    private val defaultStyle = CircularGaugeStyle(
        animation = TweenSpec(1000),
        baseGaugeFrameSize = 56.dp,
        baseGaugeWidth = 12.dp,
        colorStyle = GaugeColorStyle.Plain(),
        lineCap = StrokeCap.Butt,
        rotationAngle = -90f
    )

    private fun getForegroundColor(value: Float): ZbColor {
        // Branches are checked in order, so a boundary such as 0.25 takes the earlier tier, and
        // exactly 0 is transparent.
        return when (value) {
            0f -> ZbColor.transparent
            in 0.01f..0.25f -> ZbColor.zuiErrorMain
            in 0.25f..0.50f -> ZbColor.zuiWarningMain
            in 0.50f..0.70f -> ZbColor.zuiSecondaryMain
            else -> ZbColor.zuiSecondaryMain
        }
    }

}
