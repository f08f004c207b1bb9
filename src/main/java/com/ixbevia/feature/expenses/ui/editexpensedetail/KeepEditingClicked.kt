/*
 * Expense detail event recording a pressed button's text and analytics style.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.core.analytics.model.ElementStyle

data class KeepEditingClicked(
    val buttonText: String,
    val style: ElementStyle
) : ExpenseDetailEvent
