/*
 * Converts DepositProduct wire strings to constants, falling back to UNKNOWN__. The companion
 * pairs the schema type with a string lookup.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DepositProduct(val rawValue: String) {
  checking_checktesting("checking_checktesting"),
  checking("checking"),
  checking_exceptions("checking_exceptions"),
  checking_low_risk("checking_low_risk"),
  savings("savings"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DepositProduct", listOf("checking_checktesting", "checking",
        "checking_exceptions", "checking_low_risk", "savings"))

    /**
     * Needs whole-string equality. "checking" matches only checking, never checking_low_risk or
     * checking_exceptions.
     */
    fun fromRawValue(rawValue: String): DepositProduct = DepositProduct.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
