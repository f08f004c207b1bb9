/*
 * Immutable event that holds a button label and a list of expenses.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import app.zen.ZenExpense

internal data class ApproveAllPendingExpenses(
    val buttonText: String,
    val expenses: List<ZenExpense>
) : CategorizeExpenseEvent
