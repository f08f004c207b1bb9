/*
 * Event asking for the finances screen to be loaded again.
 */
package com.ixbevia.app.features.finances

internal data object ReloadScreen : FinancesEvent {
  override fun toString() = "ReloadScreen"
}
