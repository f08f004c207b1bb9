package com.ixbevia.app.features.moneypro

/**
 * What the money pro screen shows: the pending expense count and whether the user may use Money Pro expenses.
 * [isLoading] holds until the expenses repository first answers.
 */
data class MoneyProState(
    val pendingCount: Int = 0,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val hasNoExpenseEntitlement: Boolean = false,
    val entitlementError: Throwable? = null,
)

/** The state under the name the nav graph's composables use. */
typealias MoneyProViewState = MoneyProState
