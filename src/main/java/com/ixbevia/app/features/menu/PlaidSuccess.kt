/*
 * Menu list item carrying a counterparty id string, and equality compares that id.
 */
package com.ixbevia.app.features.menu

data class PlaidSuccess(val counterpartyId: String) : MenuViewListItem
