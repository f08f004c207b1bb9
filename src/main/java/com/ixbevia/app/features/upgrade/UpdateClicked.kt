package com.ixbevia.app.features.upgrade

import android.content.Context
import com.ixbevia.core.analytics.model.ElementStyle

/**
 * Event to indicate that the user has tapped the update [buttonText]
 * to start the upgrade process.
 */
data class UpdateClicked(
    val buttonText: String,
    val context: Context,
    val style: ElementStyle
) : ForceUpdateEvent
