/*
 * Adapts the card's swipe state object into a Modifier extension: it brings the state into scope
 * as a receiver and passes the width and every callback unchanged to swipeablePendingExpense.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

import androidx.compose.ui.Modifier

internal fun Modifier.cardSwipeable(
  state: CategorizationExpenseCardSwipeState,
  maxWidthPx: Float,
  onOffsetUpdated: (Float) -> Unit,
  onApproved: () -> Unit,
  onArchived: () -> Unit,
  onSwipeStateChange: (SwipeState) -> Unit
) = with(state) { this@cardSwipeable.swipeablePendingExpense(
  maxWidthPx = maxWidthPx,
  onSwipeStateChange = onSwipeStateChange,
  onApproved = onApproved,
  onArchived = onArchived,
  onOffsetUpdated = onOffsetUpdated
) }

