/*
 * Event carrying the discard-changes button's label and its analytics element style.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.core.analytics.model.ElementStyle

data class DiscardChangesClicked(
    val buttonText: String,
    val style: ElementStyle
) : ExpenseDetailEvent
