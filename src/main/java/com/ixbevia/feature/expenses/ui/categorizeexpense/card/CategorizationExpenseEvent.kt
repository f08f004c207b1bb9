/*
 * Marker type for the events handled by the card view model's onEvent.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

sealed interface CategorizationExpenseEvent
