/*
 * Effect that carries a Throwable so an error banner can show it.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

internal data class ShowErrorBanner(
    val exception: Throwable
) : CategorizationExpenseEffect
