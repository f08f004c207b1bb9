package com.ixbevia.feature.expenses.ui

/**
 * One-off actions ExpenseListViewModel hands the screen: banners, sheets and the review prompt.
 */
sealed interface ExpenseListAction
