/*
 * Represents DocumentUrlType as constants, with UNKNOWN__ catching unlisted wire strings.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DocumentUrlType(val rawValue: String) {
  viewer("viewer"),
  download("download"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DocumentUrlType", listOf("viewer", "download"))

    /**
     * For example, "view" matches neither viewer nor download and returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): DocumentUrlType = DocumentUrlType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
