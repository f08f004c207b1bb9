/*
 * Supplies a back-arrow image as an extension property on the Material icon set. The image is a
 * single black-filled path in a 24 by 24 viewport. It is built on first read, kept in a
 * file-private variable, and flips horizontally in right-to-left layouts through autoMirror.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons

private var arrowBackIcon: ImageVector? = null

public val Icons.AutoMirrored.Filled.ArrowBack: ImageVector
    get() {
        // Copied to a local so the null check and the returned value come from one read.
        val localArrowBack = arrowBackIcon
        return localArrowBack ?: ImageVector.Builder(
            name = "AutoMirrored.Filled.ArrowBack",
            defaultWidth = 24.0f.dp, defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                name = "",
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starting at (20,11), the outline runs left to (7.83,11), up to (13.42,5.41) and
                // (12,4), to the tip at (4,12), down to (12,20) and (13.41,18.59), then back to
                // close at (20,11).
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
        }.build()
            .also {
                // Stored so later reads return this instance without building it again.
                arrowBackIcon = it
            }
    }
