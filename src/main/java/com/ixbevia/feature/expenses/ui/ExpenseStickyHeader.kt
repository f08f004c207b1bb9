/*
 * Sticky header for one month section of the expense list, showing that month with the view
 * state's loading flag and whether the month is the currently selected one.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ExpenseStickyHeader(
    private val month: String,
    private val viewState: ExpenseListViewState,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        showExpenseMonthHeader(
            month = month,
            isLoading = viewState.isLoadingExpenses,
            isCurrentMonth = viewState.isCurrentMonthSelected(month),
        )
    }
}
