/*
 * Checkout FAQ event for a retry action, carrying its label text and analytics style.
 */
package com.ixbevia.feature.checkout.ui.faq

import com.ixbevia.core.analytics.model.ElementStyle

data class Retry(
    val text: String,
    val style: ElementStyle,
) : CheckoutFAQEvent
