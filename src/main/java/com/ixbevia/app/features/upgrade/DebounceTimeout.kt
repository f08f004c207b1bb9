/*
 * Yields timeout milliseconds when both previous and current values are ForceUpgradeEffect, else
 * zero.
 */
package com.ixbevia.app.features.upgrade

class DebounceTimeout(
  private val timeout: Long
) : (Any, Any) -> Long {
  override fun invoke(
    previous: Any,
    current: Any
  ): Long = when(true) {
    (previous is ForceUpgradeEffect && current is ForceUpgradeEffect) -> timeout
    else -> 0
  }
}
