/*
 * Event carrying the label and style of the keep-editing button press.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import com.ixbevia.core.analytics.model.ElementStyle

data class KeepEditingButtonPressed(
    val buttonText: String,
    val style: ElementStyle,
) : EditExpenseCategoryEvent
