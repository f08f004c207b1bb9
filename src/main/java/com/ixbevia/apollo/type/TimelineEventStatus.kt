/*
 * Converts TimelineEventStatus strings from the GraphQL schema to constants through rawValue;
 * fromRawValue does a case-sensitive match and returns UNKNOWN__ for any string outside the five
 * listed values.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class TimelineEventStatus(val rawValue: String) {
  active("active"),
  complete("complete"),
  delayed("delayed"),
  error("error"),
  incomplete("incomplete"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType("TimelineEventStatus",
        listOf("active", "complete", "delayed", "error", "incomplete"))

    fun fromRawValue(rawValue: String): TimelineEventStatus = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    fun getType() = type
  }
}
