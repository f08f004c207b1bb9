/*
 * Draws a ring gauge: a full background circle and, over it, a foreground arc whose sweep is the
 * animated value times 360 degrees. The value is clamped to 0..1 and animated from 0 by an
 * Animatable that restarts whenever the clamped value changes. The foreground color comes from the
 * style's color style for the target value and fades with a tween of matching duration. Frame
 * size, stroke width, cap and start angle all come from CircularGaugeStyle.
 */
package com.ixbevia.core.ui.composable.common.circulargauge

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlinx.coroutines.delay
import app.design.theme.ZbTheme

@Composable
fun CircularGauge(
    modifier: Modifier = Modifier,
    style: CircularGaugeStyle,
    targetValue: Float
) {
    // Out-of-range input is clamped, so 1.4 draws a full ring and -0.2 draws none.
    val clampedValue = targetValue.coerceIn(0f, 1f)
    // Remembered across recompositions, so each new target animates from the length currently
    // drawn rather than from 0 again.
    val animation = remember { Animatable(0f) }

    LaunchedEffect(key1 = clampedValue) {
        // Without an animation spec the gauge jumps straight to the value.
        if (null == style.animation) {
            animation.snapTo(clampedValue)
        } else {
            // A new clampedValue cancels this effect, so a change arriving within 250 ms replaces
            // the pending animation.
            delay(250L)
            animation.animateTo(clampedValue, style.animation)
        }
    }

    val gaugeLength = animation.value

    // The color follows the target, not the animated length, so it can settle before the arc
    // finishes growing.
    val targetColor = style
        .colorStyle
        .resolveForegroundColor(clampedValue)


    // Only a TweenSpec lends its duration to the color fade; any other spec, or none, changes the
    // color at once.
    val colorAnimationSpec = (style.animation as? TweenSpec)
        ?.let { spec -> tween<Color>(spec.durationMillis) }
        ?: tween(durationMillis = 0)
    val fgColor by animateColorAsState(
        targetValue = ZbTheme.colors.color(targetColor),
        animationSpec = colorAnimationSpec
    )

    val bgColor = ZbTheme.colors.color(style.colorStyle.resolveBackgroundColor())
    Canvas(
        modifier = modifier.size(style.baseGaugeFrameSize),
    ) {
        val strokeWidth = style.baseGaugeWidth.toPx()
        val stroke = Stroke(
            width = strokeWidth,
            cap = style.lineCap
        )
        // Insetting by half the stroke keeps the stroke inside the canvas; a 56 dp frame with a 12
        // dp stroke gives a 44 dp arc diameter.
        val offset = strokeWidth / 2
        val size = this.size.width - 2 * offset
        drawArc(
            color = bgColor,
            startAngle = style.rotationAngle,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(size, size),
            style = stroke
        )
        // A value of 0.25 sweeps 90 degrees; with rotationAngle -90 it starts at twelve o'clock
        // and runs clockwise.
        drawArc(
            color = fgColor,
            startAngle = style.rotationAngle,
            sweepAngle = gaugeLength * 360f,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(size, size),
            style = stroke
        )
    }
}
