/*
 * A banking event that requires an account id, while redirectUrl and counterpartyId may be null.
 */
package com.ixbevia.feature.banking.ui.banking

data class ShowPlaidLink(
    val unitAccountId: String,
    val redirectUrl: String?,
    val counterpartyId: String?,
) : BankingEvent
