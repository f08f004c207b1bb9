package com.ixbevia.feature.checkout.ui

/**
 * The "View Order History" button has been clicked
 */
internal data class ViewOrderHistoryClicked(
    val buttonText: String
): CheckoutViewEvent
