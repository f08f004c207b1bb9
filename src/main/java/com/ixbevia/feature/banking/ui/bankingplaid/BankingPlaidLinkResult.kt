package com.ixbevia.feature.banking.ui.bankingplaid

/**
 * A one time event that should not be preserved in view state, instead this should be
 * handled in the UI.
 */
sealed interface BankingPlaidLinkResult
