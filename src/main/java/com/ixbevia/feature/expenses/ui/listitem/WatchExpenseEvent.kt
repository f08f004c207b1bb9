/*
 * Asks the list item view model to start watching one expense id.
 */
package com.ixbevia.feature.expenses.ui.listitem

data class WatchExpenseEvent(val expenseId: Int) : ExpenseListItemEvent
