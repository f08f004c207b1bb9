/*
 * Checkout FAQ effect carrying the error to present as a banner.
 */
package com.ixbevia.feature.checkout.ui.faq

data class ShowErrorBanner(
    val error: Throwable,
) : CheckoutFAQEffect
