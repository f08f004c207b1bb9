/*
 * Implements a() as a no-op, so calling it has no effect.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.lifecycle.compose.d_2
import androidx.lifecycle.compose.e_2

class ScreenLifecycleCallback(
  private val source: e_2
) : d_2 {
  override fun a() {
    // Nothing to release.
  }
}
