/*
 * Effect that shows an error banner for the given throwable.
 */
package com.ixbevia.app.features.finances

internal data class ShowErrorBanner(val throwable: Throwable) : FinancesEffect {
  override fun toString() = "ShowErrorBanner(throwable=$throwable)"
}
