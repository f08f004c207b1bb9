package com.ixbevia.apollo.type

import app.graphql.G_2

enum class BankAccountStatus(val rawValue: String) {
  /**
   * Bank account is closed
   */
  closed("closed"),

  /**
   * Bank account is frozen
   */
  frozen("frozen"),

  /**
   * Bank account is open
   */
  `open`("open"),

  UNKNOWN__("UNKNOWN__");

  companion object {

    private val type: G_2 = G_2(
          "BankAccountStatus",
          listOf(
            "closed",
            "frozen",
            "open"
          )
        )

    fun getType(): G_2 = type

    /**
     * Matching is exact and case-sensitive, and any string not listed falls back to UNKNOWN__
     * instead of throwing.
     */
    fun fromRawValue(rawValue: String): BankAccountStatus = BankAccountStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
