/*
 * Payload-free event singleton; as a data object, it compares equal and prints its name.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data object DiscardChangesModalDisplayed: ExpenseDetailEvent
