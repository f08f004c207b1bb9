/*
 * Singleton event marking that the logout confirmation was dismissed without a button.
 */
package com.ixbevia.app.features.menu

data object LogoutConfirmationDismissed : MenuViewListItem
