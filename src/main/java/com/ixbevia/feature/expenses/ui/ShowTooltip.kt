/*
 * Expense list event carrying the chart coordinates of a selected month.
 */
package com.ixbevia.feature.expenses.ui

import app.chart.SelectedMonthCoordinates

internal data class ShowTooltip(
    val selectedMonthCoordinates: SelectedMonthCoordinates
) : ExpenseListEvent
