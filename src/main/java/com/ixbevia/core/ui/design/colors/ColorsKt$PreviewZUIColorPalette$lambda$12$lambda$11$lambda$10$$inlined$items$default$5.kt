/*
 * Renders the grid cell at an index as a swatch for the ZbColor stored there, labeled with its
 * name and filled with the color that ZbTheme.colors resolves for it.
 */
package com.ixbevia.core.ui.design.colors

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.design.theme.ZbTheme

class PaletteItemContent(private val items: List<ZbColor>) {
    @Composable
    fun drawItem(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val color = items[index]
        showPreviewColor(
            color.name,
            ZbTheme.colors.color(color),
        )
    }
}
