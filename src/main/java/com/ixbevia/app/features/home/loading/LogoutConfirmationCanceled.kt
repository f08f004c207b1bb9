/*
 * Event carrying button text and style, logged as a long press.
 */
package com.ixbevia.app.features.home.loading

import com.ixbevia.core.analytics.model.ElementStyle

internal data class LogoutConfirmationCanceled(
    val buttonText: String,
    val style: ElementStyle,
) : HomeLoaderEvent
