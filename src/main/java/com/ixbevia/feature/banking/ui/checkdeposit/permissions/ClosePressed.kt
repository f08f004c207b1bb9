/*
 * Event with the close icon's name and style; handled by emitting CloseScreen.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

import com.ixbevia.core.analytics.model.ElementStyle

data class ClosePressed(
    val iconName: String,
    val buttonStyle: ElementStyle,
) : PermissionsEvent
