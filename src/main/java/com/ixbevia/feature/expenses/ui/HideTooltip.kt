/*
 * Expense list event without data, asking to hide the tooltip.
 */
package com.ixbevia.feature.expenses.ui

internal data object HideTooltip : ExpenseListEvent
