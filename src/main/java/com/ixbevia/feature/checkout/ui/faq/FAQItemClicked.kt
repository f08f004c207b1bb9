/*
 * Checkout FAQ event carrying the clicked item's index, asset and analytics style.
 */
package com.ixbevia.feature.checkout.ui.faq

import com.ixbevia.core.analytics.model.ElementStyle

data class FAQItemClicked(
    val index: Int,
    val asset: String,
    val style: ElementStyle,
) : CheckoutFAQEvent
