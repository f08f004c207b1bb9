/*
 * A banking event whose only payload is a non-null counterparty id string.
 */
package com.ixbevia.feature.banking.ui.banking

data class PlaidSuccess(
    val counterpartyId: String,
) : BankingEvent
