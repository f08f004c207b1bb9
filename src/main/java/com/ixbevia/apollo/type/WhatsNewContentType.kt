/*
 * Mirrors the GraphQL WhatsNewContentType enum: each constant keeps its wire string, and
 * fromRawValue maps an unmatched string such as "video" to UNKNOWN__ rather than failing.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class WhatsNewContentType(val rawValue: String) {
  header("header"),
  image("image"),
  footnote("footnote"),
  text("text"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType("WhatsNewContentType",
        listOf("header", "image", "footnote", "text"))

    fun fromRawValue(rawValue: String): WhatsNewContentType = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    fun getType() = type
  }
}
