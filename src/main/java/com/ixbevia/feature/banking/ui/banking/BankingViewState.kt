/*
 * Immutable banking screen state. Every field defaults to null or false, so BankingViewState()
 * with no arguments is the empty starting state.
 */
package com.ixbevia.feature.banking.ui.banking

import com.ixbevia.app.checkdeposit.CheckDepositData

data class BankingViewState(
    val url: String? = null,
    val fullScreenException: Throwable? = null,
    val loadingScreen: Boolean = false,
    val plaidUnitAccountId: String? = null,
    val plaidCounterpartyId: String? = null,
    val plaidRedirectUrl: String? = null,
    val checkDepositData: CheckDepositData? = null,
)
