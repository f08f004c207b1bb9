/*
 * Effect carrying the route the screen should open as a modal.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data class ModalRoute(val target: CategorizeExpenseRoute) : CategorizeExpenseEffect
