/*
 * Single-instance menu list item with no fields, compared and printed by name.
 */
package com.ixbevia.app.features.menu

data object PlaidExit : MenuViewListItem
