/*
 * Event carrying the updated note text as a single non-null String.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data class UpdateNotes(val note: String) : ExpenseDetailEvent
