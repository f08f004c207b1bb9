/*
 * Computes the popup offset from the tapped month's coordinates rather than from anchorBounds. The
 * result is clamped so the popup stays within the window's left, right and top edges.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import app.chart.SelectedMonthCoordinates

/**
 * Places the chart's month tooltip centred above the tapped bar, kept inside the window.
 */
internal class ExpenseListPopupPositioner(
    private val selectedMonth: SelectedMonthCoordinates,
    private val density: Density,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // 8 dp converted to pixels with the current density. This is the space left between the
        // popup's bottom and the tap point.
        val gap = with(density) { 8.dp.roundToPx() }
        // Centres the popup horizontally on the tap: x 100 with width 80 gives 60. If the window
        // is narrower than the popup, the upper bound drops to 0, so x becomes 0.
        val x = (selectedMonth.coordinates.x - popupContentSize.width / 2)
            .coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0))
        // Raises the popup by its height plus the gap. For example, y 50 with height 60 and gap 16
        // gives -26, which is clamped to 0 at the top.
        return IntOffset(x, (selectedMonth.coordinates.y - popupContentSize.height - gap).coerceAtLeast(0))
    }
}
