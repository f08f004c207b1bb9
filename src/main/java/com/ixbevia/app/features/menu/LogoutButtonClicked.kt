/*
 * Analytics event for a logout button click, carrying its text and style.
 */
package com.ixbevia.app.features.menu

import com.ixbevia.core.analytics.model.ElementStyle

internal data class LogoutButtonClicked(val buttonText: String, val style: ElementStyle) :
    MenuViewListItem
