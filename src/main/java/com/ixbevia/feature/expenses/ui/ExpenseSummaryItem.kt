/*
 * Lazy-list item that shows the expense list header only when the view state has filter options;
 * when they are null it renders nothing. A chosen filter is sent as a FilterList event, and each
 * time the header is positioned its layout coordinates go into setFabOffset on the shared size
 * state.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.e
import androidx.compose.ui.layout.onGloballyPositioned

private class ExpenseSummaryItem(
    private val viewState: ExpenseListViewState,
    private val onAction: (ExpenseListEvent) -> Unit,
    private val sizeState: MutableState<F.f_2>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Read into a local so the null check smart-casts filters for the call below.
        val filters = viewState.filterOptions
        if (filters != null) {
            ExpenseListHeader(
                modifier = Modifier.onGloballyPositioned(
                    remember {
                        { sizeState.setFabOffset(it.e()) }
                    },
                ),
                filterOptions = filters,
                onFilterSelected = remember(onAction) {
                    { option -> onAction(ExpenseListEvent.FilterList(option)) }
                },
            )
        }
    }
}
