/*
 * Supplies a right-pointing chevron image as an extension property on the Material icon set. The
 * image is a single black-filled path in a 24 by 24 viewport. It is built on first read, kept in a
 * file-private variable, and flips in right-to-left layouts through autoMirror.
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

private var keyboardArrowRightIcon: ImageVector? = null

public val Icons.AutoMirrored.Filled.KeyboardArrowRight: ImageVector
    get() {
        // Copied to a local so the null check and the returned value come from one read.
        val localKeyboardArrowRight = keyboardArrowRightIcon
        return localKeyboardArrowRight ?: ImageVector.Builder(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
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
                // The outline goes from (8.59,16.59) to the inner point (13.17,12), up to
                // (8.59,7.41) and (10,6), to the tip at (16,12), down to (10,18), and back to its
                // start.
                moveTo(8.59f, 16.59f)
                lineTo(13.17f, 12.0f)
                lineTo(8.59f, 7.41f)
                lineTo(10.0f, 6.0f)
                lineToRelative(6.0f, 6.0f)
                lineToRelative(-6.0f, 6.0f)
                lineToRelative(-1.41f, -1.41f)
                close()
            }
        }.build()
            .also {
                // Stored so later reads return this instance without building it again.
                keyboardArrowRightIcon = it
            }
    }
