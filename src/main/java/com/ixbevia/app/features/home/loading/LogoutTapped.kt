/*
 * Event that logs a click, then opens the logout confirmation modal.
 */
package com.ixbevia.app.features.home.loading

import com.ixbevia.core.analytics.model.ElementStyle

internal data class LogoutTapped(
    val buttonText: String,
    val style: ElementStyle,
) : HomeLoaderEvent
