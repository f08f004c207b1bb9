/*
 * Event carrying the category the user picked for the expense.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import app.zen.ZenExpenseCategory

data class UpdateSelectedCategory(
    val category: ZenExpenseCategory,
) : EditExpenseCategoryEvent
