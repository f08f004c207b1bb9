/*
 * Carries the optional vendor name and formatted amount of an edited expense as an expense-list
 * event.
 */
package com.ixbevia.feature.expenses.ui

data class ShowEditExpenseSuccess(
    val vendorName: String?,
    val formattedAmount: String?
) : ExpenseListEvent
