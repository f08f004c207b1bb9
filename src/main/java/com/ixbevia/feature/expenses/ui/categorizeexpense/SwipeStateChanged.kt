/*
 * Event that carries a card's expense id and the swipe state it reached.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import com.ixbevia.feature.expenses.ui.categorizeexpense.card.SwipeState

data class SwipeStateChanged(
  val expenseId: Int,
  val state: SwipeState
) : CategorizeExpenseEvent
