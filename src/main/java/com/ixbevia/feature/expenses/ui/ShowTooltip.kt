package com.ixbevia.feature.expenses.ui

import app.chart.SelectedMonth

/**
 * Carries the chart's selected month with the event.
 */
internal data class ShowTooltip(
    val selectedMonthCoordinates: SelectedMonth
) : ExpenseListEvent
