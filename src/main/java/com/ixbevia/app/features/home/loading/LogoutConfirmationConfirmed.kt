/*
 * Event logged as a submit, after which the session is reset.
 */
package com.ixbevia.app.features.home.loading

import com.ixbevia.core.analytics.model.ElementStyle

internal data class LogoutConfirmationConfirmed(
    val buttonText: String,
    val style: ElementStyle,
) : HomeLoaderEvent
