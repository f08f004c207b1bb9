package com.ixbevia.feature.expenses.ui

import app.zen.ZenExpense

/**
 * What the expense list screen sends to ExpenseListViewModel.processEvent.
 */
sealed interface ExpenseListEvent

/**
 * An expense row was tapped: its edit sheet opens.
 */
internal data class ExpenseItemClicked(val expense: ZenExpense) : ExpenseListEvent

/**
 * The list scrolled: the last visible row's index and the list's row count.
 */
internal data class ListScrolled(val firstVisibleIndex: Int, val lastVisibleIndex: Int) : ExpenseListEvent
