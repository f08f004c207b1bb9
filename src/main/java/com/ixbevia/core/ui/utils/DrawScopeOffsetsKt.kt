/*
 * Return the four corner points of the draw area for its current size, measured from the origin at
 * the top-left.
 */
package com.ixbevia.core.ui.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

public fun DrawScope.getTopStartOffset(): Offset = Offset.Zero

public fun DrawScope.getTopEndOffset(): Offset = Offset(size.width, 0.0f)

public fun DrawScope.getBottomStartOffset(): Offset = Offset(0.0f, size.height)

public fun DrawScope.getBottomEndOffset(): Offset = Offset(size.width, size.height)
