/*
 * Singleton event recording that the menu screen was viewed.
 */
package com.ixbevia.app.features.menu

data object ScreenViewed : MenuViewListItem
