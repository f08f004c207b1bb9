/*
 * Event asking to watch one expense, picked by its numeric id.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

internal data class WatchExpense(val expenseId: Int) : CategorizationExpenseEvent
