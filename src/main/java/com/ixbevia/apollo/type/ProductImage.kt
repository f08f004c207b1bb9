/*
 * Maps the raw strings of the GraphQL enum ProductImage to Kotlin constants. The values are four
 * groups (biz_kit, ein, blr, bof), each with one hero and three detail entries, and UNKNOWN__
 * covers anything else.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "ktlint:standard:enum-entry-name-case")
enum class ProductImage(val rawValue: String) {
  biz_kit_hero("biz_kit_hero"),
  biz_kit_detail_1("biz_kit_detail_1"),
  biz_kit_detail_2("biz_kit_detail_2"),
  biz_kit_detail_3("biz_kit_detail_3"),
  ein_hero("ein_hero"),
  ein_detail_1("ein_detail_1"),
  ein_detail_2("ein_detail_2"),
  ein_detail_3("ein_detail_3"),
  blr_hero("blr_hero"),
  blr_detail_1("blr_detail_1"),
  blr_detail_2("blr_detail_2"),
  blr_detail_3("blr_detail_3"),
  bof_hero("bof_hero"),
  bof_detail_1("bof_detail_1"),
  bof_detail_2("bof_detail_2"),
  bof_detail_3("bof_detail_3"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds the GraphQL type name and the sixteen known values, four per group, without UNKNOWN__;
     * it must stay in step with the constants above.
     */
    val type = EnumType(
        "ProductImage",
        listOf(
            "biz_kit_hero",
            "biz_kit_detail_1",
            "biz_kit_detail_2",
            "biz_kit_detail_3",
            "ein_hero",
            "ein_detail_1",
            "ein_detail_2",
            "ein_detail_3",
            "blr_hero",
            "blr_detail_1",
            "blr_detail_2",
            "blr_detail_3",
            "bof_hero",
            "bof_detail_1",
            "bof_detail_2",
            "bof_detail_3",
        ),
    )

    /**
     * The comparison is exact and case-sensitive, so "ein_hero" returns ein_hero, while "EIN_HERO"
     * or "ein_detail_4" returns UNKNOWN__ instead of throwing the way valueOf would.
     */
    @Suppress("ktlint:standard:function-naming")
    fun __safeValueOf(rawValue: String): ProductImage = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
