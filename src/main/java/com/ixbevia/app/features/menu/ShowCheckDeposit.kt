/*
 * Event carrying account id, customer token and redirect URL for check deposit.
 */
package com.ixbevia.app.features.menu

data class ShowCheckDeposit(
    val unitAccountId: String,
    val customerToken: String,
    val redirectUrl: String
) : MenuViewListItem
