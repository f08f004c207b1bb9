/*
 * Converts DocumentViewerType wire strings into constants, returning UNKNOWN__ for anything else.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DocumentViewerType(val rawValue: String) {
  slide("slide"),
  preview("preview"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DocumentViewerType", listOf("slide", "preview"))

    /**
     * Performs a linear scan over entries that stops at the first exact match.
     */
    fun fromRawValue(rawValue: String): DocumentViewerType =
        DocumentViewerType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
