/*
 * Expense detail event recording the title and message that were viewed.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data class RequiredInfoViewed(
    val title: String,
    val message: String
) : ExpenseDetailEvent
