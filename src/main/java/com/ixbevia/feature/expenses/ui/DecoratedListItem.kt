package com.ixbevia.feature.expenses.ui

import app.zen.ZenExpense

/**
 * A row of the expense list: a month header or an expense. Each id is a LazyColumn key, unique across both kinds.
 */
internal sealed class DecoratedListItem(val id: String) {
    class Group(val monthDecoration: MonthDecoration) : DecoratedListItem("month_${monthDecoration.month}")

    class Expense(val expense: ZenExpense) : DecoratedListItem("expense_${expense.id}")
}

/**
 * A month header: dimmed while the list reloads (isCurrent), labelled as the current month when it is (isSelected).
 */
internal data class MonthDecoration(val month: String, val isCurrent: Boolean, val isSelected: Boolean)
