/*
 * Event with no data signalling that category editing was cancelled.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object CancelClicked : EditExpenseCategoryEvent
