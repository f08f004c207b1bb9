/*
 * Event with no data signalling that the discard-changes modal appeared.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object DiscardChangesModalDisplayed : EditExpenseCategoryEvent
