package com.ixbevia.feature.checkout.ui

/**
 * Close the screen
 */
internal data object Dismiss: CheckoutEffect
