/*
 * Event holding one Boolean flag that sets the category picker's visibility.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data class ShowCategoryPicker(val showCategoryPicker: Boolean) : ExpenseDetailEvent
