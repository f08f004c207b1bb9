/*
 * Event carrying the done button's label and its analytics element style.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.core.analytics.model.ElementStyle

data class DoneClicked(
    val buttonText: String,
    val style: ElementStyle
) : ExpenseDetailEvent
