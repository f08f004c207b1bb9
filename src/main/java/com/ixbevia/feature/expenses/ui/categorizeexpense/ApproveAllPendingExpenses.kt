package com.ixbevia.feature.expenses.ui.categorizeexpense

import model.Expense

/**
 * This carries the full list of expenses to approve, plus the button label.
 */
internal data class ApproveAllPendingExpenses(
    val buttonText: String,
    val expenses: List<Expense>
) : CategorizeExpenseEvent
