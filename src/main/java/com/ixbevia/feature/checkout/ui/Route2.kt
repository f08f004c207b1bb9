/*
 * A checkout effect that carries the destination to route to.
 */
package com.ixbevia.feature.checkout.ui

internal data class Route (val target: CheckoutDestination): CheckoutEffect
