/*
 * Expense list action naming an expenses route to open as a modal.
 */
package com.ixbevia.feature.expenses.ui

internal data class ModalRoute(val target: ExpensesRoute) : ExpenseListAction
