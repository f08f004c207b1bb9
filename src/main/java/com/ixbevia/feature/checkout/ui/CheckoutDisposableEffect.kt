package com.ixbevia.feature.checkout.ui

import androidx.lifecycle.compose.g_2
import androidx.lifecycle.compose.h_2

/**
 * Lifecycle effect result for the checkout feature whose cleanup does nothing
 *
 * @property handle the lifecycle effect scope it was created in
 */
internal class CheckoutDisposableEffect(
    private val handle: h_2
) : g_2 {

    /**
     * Cleanup of the effect; nothing to release
     */
    override fun a() {
    }
}
