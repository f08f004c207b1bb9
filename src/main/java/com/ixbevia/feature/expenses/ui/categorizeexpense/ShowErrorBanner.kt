/*
 * Effect carrying a Throwable for an error banner; equality falls back to Throwable's reference
 * equality.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data class ShowErrorBanner(val exception: Throwable) : CategorizeExpenseEffect
