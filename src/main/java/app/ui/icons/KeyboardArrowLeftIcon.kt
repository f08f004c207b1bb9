/*
 * Supplies a left-pointing chevron image as an extension property on the Material icon set. The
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

private var keyboardArrowLeftIcon: ImageVector? = null

public val Icons.AutoMirrored.Filled.KeyboardArrowLeft: ImageVector
    get() {
        // Copied to a local so the null check and the returned value come from one read.
        val localKeyboardArrowLeft = keyboardArrowLeftIcon
        return localKeyboardArrowLeft ?: ImageVector.Builder(
            name = "AutoMirrored.Filled.KeyboardArrowLeft",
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
                // The outline goes from (15.41,16.59) to the inner point (10.83,12), up to
                // (15.41,7.41) and (14,6), to the tip at (8,12), down to (14,18), and back to its
                // start.
                moveTo(15.41f, 16.59f)
                lineTo(10.83f, 12.0f)
                lineToRelative(4.58f, -4.59f)
                lineTo(14.0f, 6.0f)
                lineToRelative(-6.0f, 6.0f)
                lineToRelative(6.0f, 6.0f)
                lineToRelative(1.41f, -1.41f)
                close()
            }
        }.build()
            .also {
                // Stored so later reads return this instance without building it again.
                keyboardArrowLeftIcon = it
            }
    }
