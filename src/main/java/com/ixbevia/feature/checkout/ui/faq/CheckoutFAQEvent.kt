/*
 * Marker type for user events handled by the FAQ view model's onEvent.
 */
package com.ixbevia.feature.checkout.ui.faq

internal sealed interface CheckoutFAQEvent
