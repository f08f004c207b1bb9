/*
 * Holds the same nullable vendor and amount text as ShowEditExpenseSuccess, but typed as an
 * expense-list action.
 */
package com.ixbevia.feature.expenses.ui

data class ShowEditExpenseSuccessBanner(
    val vendorName: String?,
    val formattedAmount: String?
) : ExpenseListAction
