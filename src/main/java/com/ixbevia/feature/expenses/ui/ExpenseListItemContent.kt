/*
 * Lazy-list item that draws the expense chart. It derives the chart state from the view state and
 * the chart's expanded flag, and passes the list state and onAction on to the chart.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

private class ExpenseListItemContent(
    private val viewState: ExpenseListViewState,
    private val onAction: (ExpenseListEvent) -> Unit,
    private val listState: LazyListState,
    private val isChartExpanded: State<Boolean>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        showExpenseListChart(
            chartState = viewState.toChartState(isChartExpanded = isExpandedState(isChartExpanded)),
            onAction = onAction,
            listState = listState,
        )
    }
}
