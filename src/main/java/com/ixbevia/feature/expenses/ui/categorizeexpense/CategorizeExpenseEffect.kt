/*
 * Sealed root for one-off effects of the categorize-expense screen; implementations must stay in
 * this package and module.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal sealed interface CategorizeExpenseEffect
