/*
 * Event requesting that the category picker be opened.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object ShowCategoryPicker : EditExpenseCategoryEvent
