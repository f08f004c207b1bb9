/*
 * Singleton checkout FAQ event signalling that the screen was shown.
 */
package com.ixbevia.feature.checkout.ui.faq

data object ScreenViewed : CheckoutFAQEvent
