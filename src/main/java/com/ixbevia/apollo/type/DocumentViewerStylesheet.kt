/*
 * Maps DocumentViewerStylesheet wire strings to constants, with UNKNOWN__ as the fallback.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DocumentViewerStylesheet(val rawValue: String) {
  native_mobile("native_mobile"),
  /**
   * A real schema value, returned for "none". It is distinct from UNKNOWN__, which stands for an
   * unrecognised string.
   */
  none("none"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DocumentViewerStylesheet", listOf("native_mobile", "none"))

    fun fromRawValue(rawValue: String): DocumentViewerStylesheet =
        DocumentViewerStylesheet.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
