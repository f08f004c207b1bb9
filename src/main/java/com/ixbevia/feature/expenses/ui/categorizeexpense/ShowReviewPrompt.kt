/*
 * Payload-free singleton effect requesting the review prompt from the screen.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object ShowReviewPrompt : CategorizeExpenseEffect
