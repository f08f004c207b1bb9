/*
 * Event with the change-permissions button's text and style; it leads to ShowPermissionSettings.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

import com.ixbevia.core.analytics.model.ElementStyle

data class ChangePermissionsPressed(
    val buttonText: String,
    val buttonStyle: ElementStyle,
) : PermissionsEvent
