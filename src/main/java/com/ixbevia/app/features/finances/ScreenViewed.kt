/*
 * Event reporting that the finances screen was shown.
 */
package com.ixbevia.app.features.finances

internal data object ScreenViewed : FinancesEvent {
  override fun toString() = "ScreenViewed"
}
