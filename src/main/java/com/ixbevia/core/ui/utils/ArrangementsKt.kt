package com.ixbevia.core.ui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

val endAnchoredArrangement: Arrangement.Vertical = object : Arrangement.Vertical {
    // Items stack from the top and the last is pinned to the bottom. With totalSize 100 and sizes
    // [20, 30, 10], positions are 0, 20, 90. If the sizes add up to more than totalSize, the last
    // item overlaps the others.
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        var consumedSize = 0
        sizes.forEachIndexed { index, size ->
            if (index == sizes.lastIndex) {
                outPositions[index] = totalSize - size
            } else {
                outPositions[index] = consumedSize
                consumedSize += size
            }
        }
    }
}

/** The card content arrangement of the dashboard widgets: the last item sits at the bottom. */
fun cardContentArrangement(): Arrangement.Vertical = endAnchoredArrangement
