/*
 * Base type for events that the expense list item view model handles.
 */
package com.ixbevia.feature.expenses.ui.listitem

sealed interface ExpenseListItemEvent
