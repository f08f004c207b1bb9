/*
 * Event without fields in the category-editing flow, told apart only by its type.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object DiscardChangesModalSheet : EditExpenseCategoryEvent
