/*
 * Menu list item with no payload, and its toString is its name as a data object.
 */
package com.ixbevia.app.features.menu

data object ObserveDeeplinks : MenuViewListItem
