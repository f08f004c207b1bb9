package com.ixbevia.feature.expenses.ui.editexpensedetail

import category.ExpenseCategory

/**
 * Carries the whole ExpenseCategory object, not an id.
 */
data class UpdateSelectedCategory(val expenseCategory: ExpenseCategory) : ExpenseDetailEvent
