/*
 * Marker type for one-off effects the FAQ view model sends, such as error banners.
 */
package com.ixbevia.feature.checkout.ui.faq

internal sealed interface CheckoutFAQEffect
