package app.ui.shadows

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Applies a card shadow with customizable elevation and shape.
 *
 * @param elevation The elevation of the shadow.
 * @param shape The shape of the shadow.
 * @return The modified modifier.
 */
public fun Modifier.cardShadow(
    elevation: Dp = 2.dp,
    shape: Shape = RoundedCornerShape(16.dp)
): Modifier =
    shadow(
        elevation = elevation,
        shape = shape,
        ambientColor = Color.Black.copy(alpha = 0.5f),
        spotColor = Color.Black.copy(alpha = 0.5f)
    )

/**
 * Draws a blurred shadow of the shape behind the content.
 *
 * @param color The color of the shadow.
 * @param dx The horizontal offset of the shadow.
 * @param dy The vertical offset of the shadow.
 * @param radius The blur radius of the shadow.
 * @param shape The shape of the shadow.
 * @return The modified modifier.
 */
public fun Modifier.shadow(
    color: Color,
    dx: Dp,
    dy: Dp,
    radius: Dp,
    shape: Shape,
): Modifier = drawBehind {
    // Runs at draw time, so the Dp values are converted with the current density.
    drawShadowLayer(shape, radius, dx, dy, color)
}

/**
 * Applies a card-like shadow using the theme's dimensions.
 *
 * @return The modified modifier.
 */
@SuppressLint("UnnecessaryComposedModifier")
public fun Modifier.shadowCard(shape: Shape = ZbTheme.shapes.roundedMedium): Modifier = composed {
    // composed lets the ZbTheme dimensions be read for each element where the modifier is applied.
    shadow(
        color = Color.Black.copy(alpha = 0.08f),
        dx = ZbTheme.dimens.shadowCardOffsetX,
        dy = ZbTheme.dimens.shadowCardOffsetY,
        radius = ZbTheme.dimens.shadowCardRadius,
        shape = shape
    )
}

/**
 * Draws the shape, offset by the given amounts, in a solid color behind the content.
 *
 * @param color The color of the shadow.
 * @param dx The horizontal offset of the shadow.
 * @param dy The vertical offset of the shadow.
 * @param shape The shape of the shadow.
 * @return The modified modifier.
 */
public fun Modifier.shadowFull(
    color: Color,
    dx: Dp,
    dy: Dp,
    shape: Shape
): Modifier = drawBehind {
    drawOffsetOutline(shape, dx, dy, color)
}

private fun DrawScope.drawOffsetOutline(
    s: Shape,
    dx: Dp,
    dy: Dp,
    color: Color,
) {
    // The outline is built from the current draw size, so the offset copy matches the element's
    // bounds.
    val outline = s.createOutline(size, layoutDirection, this)
    val dxPx = dx.toPx()
    val dyPx = dy.toPx()
    // The translate in the finally block undoes this offset even if drawing throws, so later draws
    // in this scope are not shifted.
    drawContext.transform.translate(dxPx, dyPx)
    try {
        drawOutline(outline, color)
    } finally {
        drawContext.transform.translate(-dxPx, -dyPx)
    }
}

/**
 * Applies a small offset shadow to the modifier.
 *
 * @return The modified modifier.
 */
@SuppressLint("UnnecessaryComposedModifier")
public fun Modifier.shadowFullSmall(shape: Shape): Modifier = composed {
    // The same offset is used for x and y, so the copy is shifted diagonally.
    shadowFull(
        ZbTheme.colors.resolve(ZbColor.focusDeviation_90_20),
        ZbTheme.dimens.shadowFullSmallOffset,
        ZbTheme.dimens.shadowFullSmallOffset,
        shape
    )
}

/**
 * Applies a medium offset shadow to the modifier.
 *
 * @return The modified modifier.
 */
@SuppressLint("UnnecessaryComposedModifier")
public fun Modifier.shadowFullMedium(shape: Shape = ZbTheme.shapes.roundedMedium): Modifier = composed {
    shadowFull(
        ZbTheme.colors.resolve(ZbColor.focusDeviation_90_20),
        ZbTheme.dimens.shadowFullMediumOffset,
        ZbTheme.dimens.shadowFullMediumOffset,
        shape
    )
}

/**
 * Applies a large offset shadow to the modifier.
 *
 * @return The modified modifier.
 */
@SuppressLint("UnnecessaryComposedModifier")
public fun Modifier.shadowFullLarge(shape: Shape): Modifier = composed {
    shadowFull(
        ZbTheme.colors.resolve(ZbColor.focusDeviation_90_20),
        ZbTheme.dimens.shadowFullLargeOffset,
        ZbTheme.dimens.shadowFullLargeOffset,
        shape
    )
}

/**
 * Applies the main shadow using the theme's dimensions.
 *
 * @return The modified modifier.
 */
@SuppressLint("UnnecessaryComposedModifier")
public fun Modifier.shadowMain(shape: Shape = ZbTheme.shapes.roundedMedium): Modifier = composed {
    // Alpha 0.12 here, compared with 0.08 in shadowCard, makes this shadow darker.
    shadow(
        color = Color.Black.copy(alpha = 0.12f),
        dx = ZbTheme.dimens.shadowMainOffsetX,
        dy = ZbTheme.dimens.shadowMainOffsetY,
        radius = ZbTheme.dimens.shadowMainRadius,
        shape = shape
    )
}

private fun DrawScope.drawShadowLayer(
    s: Shape,
    blur: Dp,
    dx: Dp,
    dy: Dp,
    color: Color,
) {
    // The outline is built from the current draw size, so the shadow follows the element's bounds.
    val outline = s.createOutline(size, layoutDirection, this)

    // The framework paint's shadow layer draws the blurred shadow around the outline.
    val outlinePaint = Paint().apply {
        val alphaColor = Color.Transparent
        val frameworkPaint = asFrameworkPaint()
        frameworkPaint.color = alphaColor.toArgb()
        // Radius and offsets are in pixels. Android removes the shadow layer when the radius is 0,
        // so a zero blur draws no shadow.
        frameworkPaint.setShadowLayer(
            blur.toPx(),
            dx.toPx(),
            dy.toPx(),
            color.toArgb()
        )
    }
    // The outline is drawn through the canvas with this Paint because the shadow layer was set on
    // its framework paint.
    drawIntoCanvas { canvas ->
        canvas.drawOutline(
            outline = outline,
            paint = outlinePaint
        )
    }
}
