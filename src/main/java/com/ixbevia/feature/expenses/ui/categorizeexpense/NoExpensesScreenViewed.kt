/*
 * Payload-free categorize-expense event; as a data object, its toString prints just its name.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object NoExpensesScreenViewed : CategorizeExpenseEvent
