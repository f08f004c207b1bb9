/*
 * Menu list item with no payload, printed by its name because it is a data object.
 */
package com.ixbevia.app.features.menu

data object ClearDeeplinkSignal : MenuViewListItem
