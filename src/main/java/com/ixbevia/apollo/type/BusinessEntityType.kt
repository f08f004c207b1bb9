/*
 * Converts GraphQL BusinessEntityType strings to enum constants; getType exposes the schema's
 * four-value EnumType.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class BusinessEntityType(val rawValue: String) {
  llc("llc"),

  corp("corp"),

  sole_prop("sole_prop"),

  unknown("unknown"),

  UNKNOWN__("UNKNOWN__");

  companion object {

    private val type: EnumType = EnumType(
          "BusinessEntityType",
          listOf(
            "llc",
            "corp",
            "sole_prop",
            "unknown"
          )
        )

    fun getType(): EnumType = type

    /**
     * Exact-match lookup: "unknown" returns unknown, while "LLC" or any other unlisted string
     * returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BusinessEntityType = BusinessEntityType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
