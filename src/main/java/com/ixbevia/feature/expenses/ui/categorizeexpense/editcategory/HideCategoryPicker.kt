/*
 * Event requesting that the category picker be closed.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object HideCategoryPicker : EditExpenseCategoryEvent
