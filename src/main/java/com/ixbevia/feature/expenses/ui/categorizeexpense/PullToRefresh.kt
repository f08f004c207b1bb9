/*
 * Payload-free singleton event raised for a pull-to-refresh gesture on this screen.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object PullToRefresh : CategorizeExpenseEvent
