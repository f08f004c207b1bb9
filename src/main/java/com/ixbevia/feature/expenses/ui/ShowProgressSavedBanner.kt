/*
 * Declares a payload-free expense-list action as a single data object with a generated toString.
 */
package com.ixbevia.feature.expenses.ui

data object ShowProgressSavedBanner : ExpenseListAction
