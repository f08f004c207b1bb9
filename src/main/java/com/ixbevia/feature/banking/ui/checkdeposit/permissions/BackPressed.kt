/*
 * Event carrying the back icon's name and style, which CameraPermissionViewModel handles.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

import com.ixbevia.core.analytics.model.ElementStyle

data class BackPressed(
    val iconName: String,
    val buttonStyle: ElementStyle,
) : PermissionsEvent
