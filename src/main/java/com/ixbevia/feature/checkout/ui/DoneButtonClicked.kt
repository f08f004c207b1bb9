package com.ixbevia.feature.checkout.ui

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * The user has clicked on the Done button
 */
internal data class DoneButtonClicked(
    val buttonText: String,
    val style: ElementStyle
): CheckoutViewEvent
