/*
 * Marker type for one-off effects such as dismissing the sheet or showing an error banner.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

sealed interface EditExpenseCategoryEffect
