/*
 * Maps GraphQL BankAccountStatus strings to enum constants, falling back to UNKNOWN__ for any
 * unlisted value.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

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

  /**
   * Not in the schema's value list; returned for any unrecognized raw string.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    private val type: EnumType = EnumType(
          "BankAccountStatus",
          listOf(
            "closed",
            "frozen",
            "open"
          )
        )

    fun getType(): EnumType = type

    /**
     * Exact, case-sensitive search, so "OPEN" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BankAccountStatus = BankAccountStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
