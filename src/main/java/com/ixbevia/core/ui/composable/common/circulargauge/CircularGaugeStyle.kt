/*
 * Carries every visual setting CircularGauge reads; a null animation makes the gauge snap to its
 * value and switch color without a fade.
 */
package com.ixbevia.core.ui.composable.common.circulargauge

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

data class CircularGaugeStyle(
    val animation: AnimationSpec<Float>? = TweenSpec(1000),
    val baseGaugeFrameSize: Dp,
    val baseGaugeWidth: Dp,
    val colorStyle: GaugeColorStyle,
    val lineCap: StrokeCap = StrokeCap.Butt,
    val rotationAngle: Float = -90f
)
