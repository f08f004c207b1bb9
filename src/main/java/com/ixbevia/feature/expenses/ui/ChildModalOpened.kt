package com.ixbevia.feature.expenses.ui

/**
 * The child modal is opened
 */
internal data object ChildModalOpened : ExpenseListEvent
