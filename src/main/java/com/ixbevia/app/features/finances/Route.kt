/*
 * Navigation effect to a FinanceDestination; isDeeplink is false unless set.
 */
package com.ixbevia.app.features.finances

internal data class Route(val target: FinanceDestination, val isDeeplink: Boolean = false) : FinancesEffect {
  override fun toString() = "Route(" +
      "target=$target, " +
      "isDeeplink=$isDeeplink)"
}
