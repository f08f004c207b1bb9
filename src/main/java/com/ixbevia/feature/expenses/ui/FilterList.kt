/*
 * Expense list event carrying the filter option the user picked.
 */
package com.ixbevia.feature.expenses.ui

import app.expenses.model.ExpenseFilterOption

internal data class FilterList(val selectedFilter: ExpenseFilterOption) : ExpenseListEvent
