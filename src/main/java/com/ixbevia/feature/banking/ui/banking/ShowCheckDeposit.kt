/*
 * A banking event with three required strings: account id, customer token and redirect URL.
 */
package com.ixbevia.feature.banking.ui.banking

data class ShowCheckDeposit(
    val unitAccountId: String,
    val customerToken: String,
    val redirectUrl: String,
) : BankingEvent
