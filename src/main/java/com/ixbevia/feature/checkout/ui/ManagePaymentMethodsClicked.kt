package com.ixbevia.feature.checkout.ui

/**
 * The "Manage Payment Methods" link has been clicked
 */
internal data class ManagePaymentMethodsClicked(
    val linkText: String
): CheckoutViewEvent
