/*
 * Payload-free categorize-expense event; as a data object, one shared instance serves every use.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object AutoScrollStopped : CategorizeExpenseEvent
