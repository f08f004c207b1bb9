/*
 * Declares another payload-free singleton action, whose data-object toString prints just its name.
 */
package com.ixbevia.feature.expenses.ui

data object ShowReviewPrompt : ExpenseListAction
