package com.ixbevia.app.checkdeposit

/**
 * What the check deposit flow starts from: the bank account, the customer token it was created
 * with, and the page to return to.
 */
data class CheckDepositData(
    val unitAccountId: String,
    val customerToken: String,
    val redirectUrl: String,
)
