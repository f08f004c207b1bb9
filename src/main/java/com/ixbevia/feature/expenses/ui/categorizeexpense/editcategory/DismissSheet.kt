/*
 * Effect without fields for the category-editing flow; every reference is the same single
 * instance.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data object DismissSheet : EditExpenseCategoryEffect
