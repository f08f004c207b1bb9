/*
 * Marker type for one-off effects that the card view model can emit.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

sealed interface CategorizationExpenseEffect
