/*
 * Categorize-expense event recording an auto-scroll button click with its label text and style.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import com.ixbevia.core.analytics.model.ElementStyle

internal data class AutoScrollButtonClicked(
    val text: String,
    val style: ElementStyle,
) : CategorizeExpenseEvent
