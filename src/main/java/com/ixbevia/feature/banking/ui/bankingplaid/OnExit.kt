package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * [BankingPlaidLinkResult] indicating the user has exited the Plaid Link flow.
 */
data object OnExit : BankingPlaidLinkResult
