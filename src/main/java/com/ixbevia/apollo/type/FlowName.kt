/*
 * Maps the raw strings of the GraphQL enum FlowName to Kotlin constants, with UNKNOWN__ as the
 * fallback for any unrecognized string.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "ktlint:standard:enum-entry-name-case")
enum class FlowName(val rawValue: String) {
  zb("zb"),
  pf("pf"),
  truic("truic"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType("FlowName", listOf("zb", "pf", "truic"))

    /**
     * Matches rawValue exactly and case-sensitively, so "ZB" yields UNKNOWN__.
     */
    @Suppress("ktlint:standard:function-naming")
    fun __safeValueOf(rawValue: String): FlowName = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
