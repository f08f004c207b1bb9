/*
 * Event that holds a button label and an ElementStyle from the analytics model.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import com.ixbevia.core.analytics.model.ElementStyle

internal data class FinishLaterClicked(
    val buttonText: String,
    val style: ElementStyle
) : CategorizeExpenseEvent
