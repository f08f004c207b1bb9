/*
 * Records a clicked menu link with its displayed text; style stays null unless given.
 */
package com.ixbevia.app.features.menu

import com.ixbevia.core.analytics.model.ElementStyle

data class MenuViewListItemClicked(
    val item: MenuLinkItem,
    val linkText: String,
    val style: ElementStyle? = null
) : MenuViewListItem
