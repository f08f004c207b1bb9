package com.ixbevia.feature.checkout.ui

/**
 * The user has clicked the Terms and Conditions link
 */
internal data class TnCLinkClicked(
    val url: String,
    val linkText: String
): CheckoutViewEvent
