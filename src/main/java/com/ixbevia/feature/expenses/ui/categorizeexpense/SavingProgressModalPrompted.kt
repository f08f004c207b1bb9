/*
 * Event carrying whether the saving-progress modal is shown, with false meaning hidden.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data class SavingProgressModalPrompted(val isShown: Boolean) : CategorizeExpenseEvent
