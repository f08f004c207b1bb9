/*
 * Builds reusable rounded shapes from the ZbDimens spacing tokens; topRounded rounds only the two
 * top corners and leaves the bottom ones square.
 */
package app.design.theme

import androidx.compose.foundation.shape.RoundedCornerShape

object ZbShapes {
    val roundedMedium: RoundedCornerShape = RoundedCornerShape(ZbDimens.spaceM)
    val roundedLarge: RoundedCornerShape = RoundedCornerShape(ZbDimens.spaceL)
    val topRounded: RoundedCornerShape = RoundedCornerShape(topStart = ZbDimens.spaceM, topEnd = ZbDimens.spaceM)
}
