/*
 * A checkout effect that carries the exception behind an error banner.
 */
package com.ixbevia.feature.checkout.ui

internal data class ShowErrorBanner(val exception: Throwable): CheckoutEffect
