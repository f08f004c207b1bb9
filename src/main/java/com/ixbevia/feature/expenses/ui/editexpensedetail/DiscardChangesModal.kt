/*
 * Event that says whether the discard modal shows, with button label and style.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.core.analytics.model.ElementStyle

data class DiscardChangesModal(
    val showModal: Boolean,
    val buttonText: String,
    val style: ElementStyle
) : ExpenseDetailEvent
