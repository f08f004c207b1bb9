/*
 * Event signalling that the edit-category screen has been viewed.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object ScreenViewed : EditExpenseCategoryEvent
