/*
 * The three states that a card's swipe can report through SwipeStateChanged.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

enum class SwipeState {
    Pending,
    Approved,
    Archived
}
