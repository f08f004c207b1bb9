/*
 * Action carrying the whole chosen category rather than only its id.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

import app.zen.ZenExpenseCategory

internal data class SelectCategoryAndDismiss(
    val selectedCategory: ZenExpenseCategory
) : CategoryPickerAction
