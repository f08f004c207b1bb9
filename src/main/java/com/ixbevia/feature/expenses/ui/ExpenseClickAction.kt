/*
 * Click handler that reports a tap on one expense by sending ExpenseItemClicked with that expense
 * to onAction.
 */
package com.ixbevia.feature.expenses.ui

import app.zen.ZenExpense

private class ExpenseClickAction(
    private val onAction: (ExpenseListEvent) -> Unit,
    private val expense: ZenExpense,
) : () -> Unit {

    override fun invoke() {
        onAction(ExpenseItemClicked(expense))
    }
}
