/*
 * Event sent when the user pulls the finances list to refresh.
 */
package com.ixbevia.app.features.finances

internal data object PullToRefresh : FinancesEvent {
  override fun toString() = "PullToRefresh"
}
