/*
 * Lists pricing intervals by their string values and tells which ones recur as subscriptions.
 */
package com.ixbevia.data.calsanex.data

enum class ProductPricingInterval(val value: String) {
  MONTHLY("monthly"),
  ANNUAL("annual"),
  ONETIME("onetime"),
  UNKNOWN("unknown"),
  ;

  val isSubscription: Boolean
    get() = when (this) {
      MONTHLY, ANNUAL -> true
      ONETIME, UNKNOWN -> false
    }

  companion object {
    fun fromValue(value: String): ProductPricingInterval {
      // The match is exact and case-sensitive, so "Monthly" yields UNKNOWN.
      return entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
  }
}
