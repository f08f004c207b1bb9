/*
 * Expense list event carrying a year and the text for its toggle button.
 */
package com.ixbevia.feature.expenses.ui

internal data class YearSelection(
    val year: Int,
    val toggleButtonText: String,
) : ExpenseListEvent
