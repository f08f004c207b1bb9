/*
 * Event carrying the expense type chosen for the expense.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import com.ixbevia.apollo.type.ExpenseType

data class UpdateExpenseType(val expenseType: ExpenseType) : EditExpenseCategoryEvent
