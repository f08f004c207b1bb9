package com.ixbevia.feature.checkout.ui

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * The user has clicked on the Cancel button
 */
internal data class CancelButtonClicked(
    val buttonText: String,
    val style: ElementStyle
): CheckoutViewEvent
