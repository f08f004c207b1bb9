/*
 * Converts GraphQL BusinessEntityStatus strings into enum constants, with unmatched strings
 * mapping to UNKNOWN__.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class BusinessEntityStatus(val rawValue: String) {
  active("active"),

  /**
   * A real schema value, distinct from the UNKNOWN__ fallback; "unknown" maps here.
   */
  unknown("unknown"),

  UNKNOWN__("UNKNOWN__");

  companion object {

    private val type: EnumType = EnumType(
          "BusinessEntityStatus",
          listOf(
            "active",
            "unknown"
          )
        )

    fun getType(): EnumType = type

    fun fromRawValue(rawValue: String): BusinessEntityStatus = BusinessEntityStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
