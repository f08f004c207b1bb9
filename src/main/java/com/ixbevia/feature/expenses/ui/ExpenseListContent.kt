/*
 * Builds the scrolling expense list: a chart, a review prompt and a summary item shown only near
 * the top, then either month groups of expenses with sticky headers and a pagination item, or one
 * empty-state item. User actions go out as ExpenseListEvent values through eventProcessor. While
 * isLoadingExpenses is true, user scrolling is off and each expense row, like the empty state,
 * gets a translucent overlay. The caller owns listState, chartVisible and summarySize and passes
 * them down to the chart and summary items.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.listitem.ExpenseListItem
import geometry.Size
import theme.AppTheme

/**
 * The opt-in is needed for stickyHeader, which Compose foundation marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ExpenseListContent(
    listState: LazyListState,
    viewState: ExpenseListViewState,
    eventProcessor: (ExpenseListEvent) -> Unit,
    chartVisible: State<Boolean>,
    summarySize: MutableState<Size>,
) {
    Column(
        modifier = Modifier.testTag("expense_list_screen"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This blocks only user gestures, so code can still scroll through listState while
        // expenses load.
        LazyColumn(
            state = listState,
            userScrollEnabled = !viewState.isLoadingExpenses,
        ) {
            // Fixed string keys let each item keep its state and scroll position when items before
            // it are added or removed.
            item(key = "ITEM_KEY_CHART") {
                ExpenseChartItem(
                    viewState = viewState,
                    eventProcessor = eventProcessor,
                    listState = listState,
                    chartVisible = chartVisible,
                )
            }

            item(key = "ITEM_KEY_REVIEW_EXPENSES_PROMPT") {
                this@Column.ExpenseReviewPromptItem(
                    viewState = viewState,
                    eventProcessor = eventProcessor,
                )
            }

            // Filter bar is only added while the chart or the review prompt is the first visible item
            if (listState.firstVisibleItemIndex < 2) {
                // firstVisibleItemIndex is snapshot state, so the list content is rebuilt as the
                // user scrolls. Once index 2 or later is first visible, this item is dropped; for
                // example, scrolling past the prompt removes it.
                item(key = "ITEM_KEY_FILTER_BAR") {
                    ExpenseSummaryItem(
                        viewState = viewState,
                        eventProcessor = eventProcessor,
                        summarySize = summarySize,
                    )
                }
            }

            // When the flag is true but expensesByMonth is null, the safe call adds no months, yet
            // the pagination item is still added.
            if (viewState.hasExpensesByMonth) {
                // Each month is used as a sticky header key, and LazyColumn needs every key to be
                // unique. So no month may repeat or equal one of the fixed string keys.
                viewState.expensesByMonth?.forEach { (month, expenseList) ->
                    // Add a header for each month
                    stickyHeader(key = month) {
                        ExpenseListMonthItem(month = month, viewState = viewState)
                    }

                    // The index is appended so the same expenseId repeated within one month still
                    // gives distinct keys; for example, id 42 at index 0 and index 3 gives "42_0"
                    // and "42_3".
                    itemsIndexed(
                        key = { index, expense ->
                            "${expense.expenseId}_$index"
                        },
                        items = expenseList,
                    ) { _, expense ->
                        // create loading overlay item
                        Box(
                            modifier = Modifier,
                        ) {
                            // The row gets only the id, while the click sends the whole expense in
                            // ItemClicked.
                            ExpenseListItem(
                                expenseId = expense.expenseId,
                                modifier = Modifier.testTag("expense_list_screen/item"),
                                onClick = { eventProcessor(ItemClicked(expense)) },
                            )
                            // matchParentSize makes the overlay take the row's size without
                            // changing it, so rows keep their layout while loading.
                            if (viewState.isLoadingExpenses) {
                                Box(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(
                                            color = AppTheme.colors.resolve(color = ZbColor.focus00).copy(alpha = 0.8f),
                                        )
                                        .clickable(
                                            enabled = false,
                                            onClick = {},
                                        ),
                                )
                            }
                        }
                    }
                }
                // This item exists only in the grouped branch, after every month, so it never
                // appears with the empty state.
                item(key = "ITEM_KEY_PAGINATION") {
                    this@Column.ExpenseListPaginationItem(
                        viewState = viewState,
                        eventProcessor = eventProcessor,
                    )
                }
            } else {
                item(key = "ITEM_KEY_EMPTY_LIST") {
                    // create loading overlay item
                    Box(
                        modifier = Modifier,
                    ) {
                        ExpensesEmpty()
                        // Unlike the row overlay, this overlay has no clickable modifier.
                        if (viewState.isLoadingExpenses) {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(
                                        color = AppTheme.colors.resolve(color = ZbColor.focus00).copy(alpha = 0.8f),
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}
