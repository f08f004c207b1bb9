package com.ixbevia.feature.expenses.ui.editexpensedetail

/**
 * ScreenEffect holding vendor and amount as strings, either of which may be null.
 */
data class DismissSuccess(val vendor: String?, val amount: String?) : ScreenEffect
