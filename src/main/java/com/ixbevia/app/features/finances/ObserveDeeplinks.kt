/*
 * Event asking the finances screen to start observing deeplinks.
 */
package com.ixbevia.app.features.finances

internal data object ObserveDeeplinks : FinancesEvent {
  override fun toString() = "ObserveDeeplinks"
}
