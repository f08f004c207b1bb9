/*
 * Event carrying the archived flag together with the label of the pressed button.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data class UpdateStatus(val isArchived: Boolean, val buttonText: String) : ExpenseDetailEvent
