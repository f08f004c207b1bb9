/*
 * Event that wraps the whole ZenExpense object rather than just its id.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import app.zen.ZenExpense

internal data class ExpenseCardClicked(
    val expense: ZenExpense
) : CategorizeExpenseEvent
