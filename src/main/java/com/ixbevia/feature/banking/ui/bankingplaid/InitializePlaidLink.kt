package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * [BankingPlaidLinkEvent] indicating that link flow should start.
 */
data class InitializePlaidLink(val unitAccountId: String, val counterpartyId: String?) : BankingPlaidLinkEvent
