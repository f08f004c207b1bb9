/*
 * Event raised when the expense is approved, carrying the button's text and style.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import com.ixbevia.core.analytics.model.ElementStyle

data class ApproveExpenseClicked(val buttonText: String, val style: ElementStyle) : EditExpenseCategoryEvent
