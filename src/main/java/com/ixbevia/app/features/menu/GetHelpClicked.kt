/*
 * Menu list item holding an analytics ElementStyle; equality compares that style.
 */
package com.ixbevia.app.features.menu

import com.ixbevia.core.analytics.model.ElementStyle

data class GetHelpClicked(val style: ElementStyle) : MenuViewListItem
