/*
 * Immutable event that pairs one expense's integer id with a button label.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data class ApproveExpense(
    val expenseId: Int,
    val buttonText: String
) : CategorizeExpenseEvent
