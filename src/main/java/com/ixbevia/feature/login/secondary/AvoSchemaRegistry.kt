/*
 * Sealed set of formation-complete screen events: a screen view, and a login click that carries
 * analytics details.
 */
package com.ixbevia.feature.login.secondary

import com.ixbevia.core.analytics.model.ElementStyle

/** Events emitted by the formation-complete screen. */
sealed interface AvoSchemaRegistry {
    data object ScreenViewed : AvoSchemaRegistry
    data class LoginButtonClicked(
        val buttonText: String,
        val elementStyle: ElementStyle,
    ) : AvoSchemaRegistry
}
