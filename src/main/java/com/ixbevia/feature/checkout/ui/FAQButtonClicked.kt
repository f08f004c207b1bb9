package com.ixbevia.feature.checkout.ui

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * The user has clicked on an FAQ button
 */
internal data class FAQButtonClicked(
    val asset: String,
    val style: ElementStyle): CheckoutViewEvent
