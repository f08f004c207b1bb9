/*
 * Root type for the screen events that the view model's onEvent dispatches on.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

sealed interface EditExpenseCategoryEvent
