package com.ixbevia.feature.checkout.ui

import app.checkout.model.CheckoutCart
import com.ixbevia.core.analytics.model.ElementStyle

/**
 * The user has clicked on the place your order button
 */
internal data class PlaceYourOrderClicked(
    val checkoutCart: CheckoutCart,
    val selectedPaymentMethodId: String,
    val buttonText: String,
    val elementStyle: ElementStyle
): CheckoutViewEvent
