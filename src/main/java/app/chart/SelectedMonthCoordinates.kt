/*
 * Pairs a selected month's integer pixel offset with its index.
 */
package app.chart

import androidx.compose.ui.unit.IntOffset

data class SelectedMonthCoordinates(
    val coordinates: IntOffset,

    val index: Int,
)
