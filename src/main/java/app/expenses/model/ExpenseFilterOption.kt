/*
 * Pairs an ExpensesFilter value with the label text shown for it.
 */
package app.expenses.model

import com.ixbevia.apollo.type.ExpensesFilter

data class ExpenseFilterOption(
    val value: ExpensesFilter,
    val label: String
)
