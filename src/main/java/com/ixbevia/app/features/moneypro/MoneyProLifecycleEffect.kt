/*
 * Implements d_2 with an a() that does nothing, keeping the given e_2 privately.
 */
package com.ixbevia.app.features.moneypro

import androidx.lifecycle.compose.d_2
import androidx.lifecycle.compose.e_2

class MoneyProLifecycleEffect(
    private val observer: e_2
) : d_2 {
    // Nothing to clean up.
    override fun a() = Unit
}
