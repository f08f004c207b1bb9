/*
 * Analytics event for canceling the logout confirmation, carrying button text and style.
 */
package com.ixbevia.app.features.menu

import com.ixbevia.core.analytics.model.ElementStyle

internal data class LogoutConfirmationCanceled(val buttonText: String, val style: ElementStyle) :
    MenuViewListItem
