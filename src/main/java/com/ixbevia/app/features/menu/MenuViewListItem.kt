/*
 * Sealed marker for menu list items; implementers must share this package and module.
 */
package com.ixbevia.app.features.menu

sealed interface MenuViewListItem
