/*
 * Event carrying the chosen ExpenseType, imported from the apollo type package.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.apollo.type.ExpenseType

data class UpdateExpenseType(val type: ExpenseType) : ExpenseDetailEvent
