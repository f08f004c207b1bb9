/*
 * Singleton event with no payload, telling the screen that a child modal closed.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

data object ChildModalClosed : CategorizeExpenseEvent
