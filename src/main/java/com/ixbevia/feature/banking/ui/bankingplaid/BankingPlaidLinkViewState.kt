package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * State for [BankingPlaidLinkViewModel]
 */
data class BankingPlaidLinkViewState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val unitAccountId: String? = null,
    val counterpartyId: String? = null,
    val linkToken: String? = null,
    val publicToken: String? = null,
)
