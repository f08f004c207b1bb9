package com.ixbevia.feature.checkout.ui

import app.checkout.model.PaymentMethod

/**
 * The Payment Method has been selected.
 */
internal data class PaymentMethodSelected(
    val paymentMethod: PaymentMethod
): CheckoutViewEvent
