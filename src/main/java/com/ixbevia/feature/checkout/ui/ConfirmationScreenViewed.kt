package com.ixbevia.feature.checkout.ui

/**
 * The confirmation screen has been displayed to the user
 */
internal data object ConfirmationScreenViewed: CheckoutViewEvent
