/*
 * Gives any composable a glow by chaining a drawBehind step, which paints beneath the content, to
 * a helper that blurs a rounded rectangle filling the full layout bounds.
 */
package com.ixbevia.core.ui.composable.modifier

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public fun Modifier.glow(
  color: Color,
  radius: Dp,
  cornerRadius: Dp = 0.dp,
  alpha: Float = 1f,
): Modifier = this.then(Modifier.drawBehind { drawGlow(radius, cornerRadius, color, alpha, this) })

// Draws a blurred rounded rectangle behind the content to produce the glow
private fun drawGlow(radius: Dp, cornerRadius: Dp, color: Color, alpha: Float, drawScope: DrawScope) {
  // Both radii are turned into pixels with the draw scope's density, since the framework blur and
  // rounded-rectangle calls take pixel values.
  val shadowRadius = with(drawScope) { radius.toPx() }
  val roundedRadius = with(drawScope) { cornerRadius.toPx() }

  Paint().asFrameworkPaint().apply {
    isAntiAlias = true
    // The alpha argument replaces the color's own alpha rather than scaling it, so a
    // half-transparent color with alpha 1f draws fully opaque.
    this.color = color.copy(alpha = alpha).toArgb()
    maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    drawScope.drawContext.canvas.drawRoundRect(
      0f,
      0f,
      drawScope.size.width,
      drawScope.size.height,
      roundedRadius,
      roundedRadius,
      asComposePaint(),
    )
  }
}
