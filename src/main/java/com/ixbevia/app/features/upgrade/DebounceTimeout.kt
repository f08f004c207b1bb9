package com.ixbevia.app.features.upgrade

class DebounceTimeout(
  private val timeout: Long
) : (Any, Any) -> Long {
  override fun invoke(
    p1: Any,
    p2: Any
  ): Long = when(true) {
    // Only a pair of effects is throttled. Any other pair gets zero delay.
    (p1 is ForceUpgradeEffect && p2 is ForceUpgradeEffect) -> timeout
    else -> 0
  }
}
