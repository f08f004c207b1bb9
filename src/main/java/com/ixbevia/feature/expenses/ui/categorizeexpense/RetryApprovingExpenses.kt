/*
 * Event carrying the expense list to resubmit; data-class equality compares the lists element by
 * element.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import app.zen.ZenExpense

internal data class RetryApprovingExpenses(val expenses: List<ZenExpense>) : CategorizeExpenseEvent
