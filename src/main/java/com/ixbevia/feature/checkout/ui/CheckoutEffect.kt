package com.ixbevia.feature.checkout.ui

/**
 * Effects for checkout screen actions such as navigation, completion callbacks, etc
 */
internal sealed interface CheckoutEffect {

    /**
     * Action to dismiss the checkout screen through the back press dispatcher
     */
    data object Dismiss : CheckoutEffect

    /**
     * When checkout is completed, invokes the completion callback
     */
    data object OnCheckoutComplete : CheckoutEffect

    /**
     * Navigate to a different checkout route
     */
    data class Route(val target: CheckoutDestination) : CheckoutEffect

    /**
     * Show error to users
     */
    data class ShowErrorBanner(val exception: Throwable) : CheckoutEffect
}
