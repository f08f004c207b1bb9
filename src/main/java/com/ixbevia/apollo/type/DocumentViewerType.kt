package com.ixbevia.apollo.type

import graphql.GraphQlEnumType

enum class DocumentViewerType(val rawValue: String) {
  slide("slide"),
  preview("preview"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: GraphQlEnumType = GraphQlEnumType("DocumentViewerType", listOf("slide", "preview"))

    /**
     * Exact match only, so "Slide" or "PREVIEW" falls through to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): DocumentViewerType =
        DocumentViewerType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
