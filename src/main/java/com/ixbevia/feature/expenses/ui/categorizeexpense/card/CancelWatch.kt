/*
 * Event that tells the card view model to cancel its running expense watch.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

data object CancelWatch : CategorizationExpenseEvent
