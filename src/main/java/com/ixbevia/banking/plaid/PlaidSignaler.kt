package com.ixbevia.banking.plaid

import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import banking.plaid.PlaidSignal
import kotlinx.coroutines.flow.Flow

/**
 * Carries the Plaid Link result from the activity that launched Link to the view model waiting for it.
 */
interface PlaidSignaler {
    val signals: Flow<PlaidSignal>

    fun onPlaidSuccess(
        publicToken: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>,
    )

    fun reset()
}
