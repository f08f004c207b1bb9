package com.ixbevia.feature.checkout.ui

/**
 * Reload the cart
 */
internal data object ReloadCart : CheckoutViewEvent
