/*
 * Represents the DeviceType GraphQL enum, mapping each wire string to a constant and unmatched
 * strings to UNKNOWN__.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DeviceType(val rawValue: String) {
  desktop("desktop"),
  tablet("tablet"),
  mobile("mobile"),
  app_ios("app_ios"),
  app_android("app_android"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DeviceType", listOf("desktop", "tablet", "mobile", "app_ios",
        "app_android"))

    /**
     * A value such as "app_windows" has no entry, so it returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): DeviceType = DeviceType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
