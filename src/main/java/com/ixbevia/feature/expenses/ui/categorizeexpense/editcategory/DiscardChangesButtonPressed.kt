/*
 * Event for a press of the discard-changes button, carrying its text and style.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import com.ixbevia.core.analytics.model.ElementStyle

data class DiscardChangesButtonPressed(val buttonText: String, val style: ElementStyle) : EditExpenseCategoryEvent
