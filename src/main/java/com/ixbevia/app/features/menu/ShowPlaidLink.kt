/*
 * Event to open Plaid Link for an account; redirect and counterparty optional.
 */
package com.ixbevia.app.features.menu

internal data class ShowPlaidLink(
    val unitAccountId: String,
    val redirectUrl: String?,
    val counterpartyId: String?,
) : MenuViewListItem
