/*
 * Payload-free singleton event emitted when the categorize-expense screen is viewed.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object ScreenViewed : CategorizeExpenseEvent
