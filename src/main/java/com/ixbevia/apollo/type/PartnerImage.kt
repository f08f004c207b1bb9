/*
 * Maps the raw strings of the GraphQL enum PartnerImage to Kotlin constants, with UNKNOWN__ as the
 * fallback.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo3.api.EnumType

@Suppress("ktlint:standard:enum-entry-name-case")
enum class PartnerImage(val rawValue: String) {
  avalara("avalara"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("PartnerImage", listOf("avalara"))

    /**
     * Only "avalara" or "UNKNOWN__" match exactly, and every other string returns UNKNOWN__.
     */
    @Suppress("ktlint:standard:function-naming")
    fun __safeValueOf(rawValue: String): PartnerImage = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
