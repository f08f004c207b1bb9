package com.ixbevia.feature.checkout.ui

/**
 * Checkout has been completed
 */
data object OnCheckoutComplete : CheckoutEffect
