/*
 * Sealed root for categorize-expense events, so a when over them can be exhaustive without an else
 * branch.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal sealed interface CategorizeExpenseEvent
