/*
 * Menu list item carrying link text, and two instances are equal when their texts match.
 */
package com.ixbevia.app.features.menu

data class PrivacyPolicyLinkClicked(val linkText: String) : MenuViewListItem
