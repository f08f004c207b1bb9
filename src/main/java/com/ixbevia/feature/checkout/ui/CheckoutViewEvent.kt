package com.ixbevia.feature.checkout.ui

/**
 * Events for the checkout screen
 */
internal sealed interface CheckoutViewEvent
