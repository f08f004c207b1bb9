/*
 * Maps the raw strings of the GraphQL enum Interval to Kotlin constants, and unmatched strings
 * fall back to UNKNOWN__.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "ktlint:standard:enum-entry-name-case")
enum class Interval(val rawValue: String) {
  onetime("onetime"),
  annual("annual"),
  monthly("monthly"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is absent here, yet __safeValueOf("UNKNOWN__") still returns UNKNOWN__ because its
     * rawValue matches.
     */
    val type = EnumType("Interval", listOf("onetime", "annual", "monthly"))

    @Suppress("ktlint:standard:function-naming")
    fun __safeValueOf(rawValue: String): Interval = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
