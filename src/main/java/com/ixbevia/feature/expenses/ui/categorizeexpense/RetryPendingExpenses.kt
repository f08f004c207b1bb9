/*
 * Payload-free retry event; unlike the approval retry, it carries no specific expenses.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object RetryPendingExpenses : CategorizeExpenseEvent
