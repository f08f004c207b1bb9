/*
 * Immutable event that holds an expense's integer id and a button label.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data class ArchiveExpense(
    val expenseId: Int,
    val buttonText: String
) : CategorizeExpenseEvent
