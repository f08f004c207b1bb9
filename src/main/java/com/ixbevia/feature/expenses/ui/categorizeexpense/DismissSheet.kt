/*
 * Stateless singleton effect with no data; as a data object, it prints as DismissSheet.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

internal data object DismissSheet : CategorizeExpenseEffect
