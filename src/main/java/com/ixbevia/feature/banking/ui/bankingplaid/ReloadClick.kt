package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * Used when the user wants to try an operation again
 * @param label the operation which would be retried.
 */
data class ReloadClick(val label: String) : BankingPlaidLinkEvent
