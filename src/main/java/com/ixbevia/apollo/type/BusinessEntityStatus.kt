package com.ixbevia.apollo.type

import app.graphql.G_2

enum class BusinessEntityStatus(val rawValue: String) {
  active("active"),

  unknown("unknown"),

  /**
   * UNKNOWN__ is not the same as unknown. It catches values not listed, while unknown is an
   * ordinary listed value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    private val type: G_2 = G_2(
          "BusinessEntityStatus",
          listOf(
            "active",
            "unknown"
          )
        )

    fun getType(): G_2 = type

    fun fromRawValue(rawValue: String): BusinessEntityStatus = BusinessEntityStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
