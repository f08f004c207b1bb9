/*
 * Event carrying the cancel button's label and its analytics element style.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.core.analytics.model.ElementStyle

data class CancelClicked(
    val buttonText: String,
    val style: ElementStyle
) : ExpenseDetailEvent
