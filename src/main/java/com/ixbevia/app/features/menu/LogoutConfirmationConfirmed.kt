/*
 * Event for confirming logout, with button text, style and a Context passed to whoever handles it.
 */
package com.ixbevia.app.features.menu

import android.content.Context
import com.ixbevia.core.analytics.model.ElementStyle

internal data class LogoutConfirmationConfirmed(
    val buttonText: String,
    val style: ElementStyle,
    val context: Context,
) : MenuViewListItem
