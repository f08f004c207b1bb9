/*
 * Singleton event with no payload, telling the screen that a child modal opened.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

data object ChildModalOpened : CategorizeExpenseEvent
