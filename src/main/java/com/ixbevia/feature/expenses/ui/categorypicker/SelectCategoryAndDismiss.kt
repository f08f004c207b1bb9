package com.ixbevia.feature.expenses.ui.categorypicker

import model.ExpenseCategory

/**
 * Carries the whole category chosen in the picker, not only its id.
 */
internal data class SelectCategoryAndDismiss(
    val selectedCategory: ExpenseCategory
) : CategoryPickerAction
