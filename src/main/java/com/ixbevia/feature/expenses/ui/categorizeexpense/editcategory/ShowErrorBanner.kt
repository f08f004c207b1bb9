/*
 * Effect carrying a failure to be shown as an error banner.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data class ShowErrorBanner(val exception: Throwable) : EditExpenseCategoryEffect
