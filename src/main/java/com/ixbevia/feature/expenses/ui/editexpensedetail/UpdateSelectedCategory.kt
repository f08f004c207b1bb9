/*
 * Event carrying the ZenExpenseCategory picked for the expense being edited.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import app.zen.ZenExpenseCategory

data class UpdateSelectedCategory(val expenseCategory: ZenExpenseCategory) : ExpenseDetailEvent
