package app.chart

/**
 * Data class, so selections with equal coordinates and index compare equal.
 */
data class SelectedMonthCoordinates(
    val coordinates: ULong,
    val index: Int,
)
