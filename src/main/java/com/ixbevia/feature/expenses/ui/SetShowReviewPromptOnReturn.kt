/*
 * Singleton ExpenseListEvent with no payload; data object supplies equality and toString.
 */
package com.ixbevia.feature.expenses.ui

data object SetShowReviewPromptOnReturn : ExpenseListEvent
