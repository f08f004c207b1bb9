package com.ixbevia.feature.expenses.ui.categorizeexpense

import model.Expense

/**
 * Equality compares the whole list, so two retries with equal expenses are equal.
 */
internal data class RetryApprovingExpenses(val expenses: List<Expense>) : CategorizeExpenseEvent
