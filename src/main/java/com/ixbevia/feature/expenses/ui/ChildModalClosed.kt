package com.ixbevia.feature.expenses.ui

/**
 * The child modal is closed
 */
internal data object ChildModalClosed : ExpenseListEvent
