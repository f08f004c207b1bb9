/*
 * Expense list event carrying the title and message of a banner.
 */
package com.ixbevia.feature.expenses.ui

internal data class ChangesSavedBannerViewed(
    val title: String,
    val message: String,
) : ExpenseListEvent
