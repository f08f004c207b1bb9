/*
 * Wraps the throwable behind a failure so it can travel as an expense-list action.
 */
package com.ixbevia.feature.expenses.ui

data class ShowErrorBanner(val exception: Throwable) : ExpenseListAction
