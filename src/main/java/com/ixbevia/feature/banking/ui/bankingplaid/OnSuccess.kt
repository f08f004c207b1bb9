package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * [BankingPlaidLinkResult] indicating the Plaid Link flow has completed successfully.
 */
data class OnSuccess(val counterpartyId: String) : BankingPlaidLinkResult
