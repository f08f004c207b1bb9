package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * Events for the [BankingPlaidLinkViewModel] to process
 */
sealed interface BankingPlaidLinkEvent
