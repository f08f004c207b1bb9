/*
 * Implements a release callback that does nothing and holds a state object it never reads.
 */
package com.ixbevia.app.features.menu

import androidx.lifecycle.compose.g_2
import androidx.lifecycle.compose.h_2

class MenuScreenDisposable(
    private val state: h_2,
) : g_2 {
    override fun a() {
        // Nothing to release.
    }
}
