package com.ixbevia.app.features.moneypro

/*
 * What the money pro screen asks of its state. Kept apart from the data class: its properties' getters already
 * carry the JVM names isLoading() and isRefreshing().
 */

/** The subscriber's cards show unless the user lacks the expense entitlement or entitlements failed to load. */
fun MoneyProState.isSubscriber(): Boolean = !hasNoExpenseEntitlement && entitlementError == null

fun MoneyProState.isNonSubscriber(): Boolean = hasNoExpenseEntitlement

/** The entitlements error to show, or null. */
fun MoneyProState.isError(): Throwable? = entitlementError

fun MoneyProState.isLoading(): Boolean = isLoading

fun MoneyProState.isRefreshing(): Boolean = isRefreshing

/** The badge on the expenses card: how many expenses wait for review, or none when no expense does. */
fun MoneyProState.expensesTag(): String? = pendingCount.takeIf { it > 0 }?.toString()
