package com.ixbevia.feature.expenses.ui.categorizeexpense

import model.Expense

/**
 * This carries the whole Expense, unlike the approve and archive events, which carry only an Int
 * id.
 */
internal data class ExpenseCardClicked(
    val expense: Expense
) : CategorizeExpenseEvent
