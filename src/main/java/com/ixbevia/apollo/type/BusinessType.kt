/*
 * Maps GraphQL BusinessType strings to enum constants, covering only llc and corp.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class BusinessType(val rawValue: String) {
  /**
   * A Limited Liability Company Entity
   */
  llc("llc"),

  /**
   * A Corporation Entity
   */
  corp("corp"),

  UNKNOWN__("UNKNOWN__");

  companion object {

    private val type: EnumType = EnumType(
          "BusinessType",
          listOf(
            "llc",
            "corp"
          )
        )

    fun getType(): EnumType = type

    /**
     * Case-sensitive match; for example "sole_prop" is not listed here, so it returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BusinessType = BusinessType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
