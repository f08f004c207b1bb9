/*
 * Holds what the banking widget shows: loading and error flags, the overlay and last-copied
 * markers, and the nullable account and address it reads from. Each derived string falls back to
 * an empty string when its source is null.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

import app.zen.ZenAddress
import app.zen.ZenBankAccount

data class BankingWidgetViewState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val overlayModalVisible: Boolean = false,
    val lastCopiedDataType: BankingWidgetDataType? = null,
    val bankAccount: ZenBankAccount? = null,
    val bankCustomerAddress: ZenAddress? = null
) {
    /**
     * These values are fixed when the instance is built, and copy() runs the constructor again, so
     * a copy with a new bankAccount recomputes them.
     */
    val accountName: String = bankAccount?.accountNumber ?: ""
    val routingNumber: String = bankAccount?.routingNumber ?: ""
    val accountType: String = bankAccount?.bank?.name ?: ""
    val accountHolderName: String = bankAccount?.name ?: ""
    /**
     * With address2 and state null, "1 Main" in Austin 78701 becomes "1 Main \nAustin, , 78701",
     * keeping the space and the empty slot.
     */
    val formattedAddress: String = bankCustomerAddress?.let {
        "${it.address1} ${it.address2 ?: ""}\n${it.city}, ${it.state ?: ""}, ${it.zip ?: ""}"
    } ?: ""

    // Computed on each access from the account's available balance
    val accountNumber: String
        get() = bankAccount?.available?.zenMoney?.formattedAmount ?: ""
}
