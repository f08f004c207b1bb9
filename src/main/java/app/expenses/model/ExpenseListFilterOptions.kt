/*
 * Holds the available filter options plus the currently active ExpensesFilter value.
 */
package app.expenses.model

import com.ixbevia.apollo.type.ExpensesFilter

data class ExpenseListFilterOptions(
    val filterOptions: List<ExpenseFilterOption>,
    val activeFilterOption: ExpensesFilter
)
