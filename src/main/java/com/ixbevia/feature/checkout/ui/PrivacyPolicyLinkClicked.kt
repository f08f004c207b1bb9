package com.ixbevia.feature.checkout.ui

/**
 * The user has clicked on the Privacy Policy link
 */
internal data class PrivacyPolicyLinkClicked(
    val url: String,
    val linkText: String
): CheckoutViewEvent
