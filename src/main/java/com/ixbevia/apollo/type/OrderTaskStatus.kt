/*
 * Maps the raw strings of the GraphQL enum OrderTaskStatus to Kotlin constants, and any string
 * outside the eleven listed values becomes UNKNOWN__.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "ktlint:standard:enum-entry-name-case")
enum class OrderTaskStatus(val rawValue: String) {
  incomplete("incomplete"),
  pending("pending"),
  processing("processing"),
  action_req("action_req"),
  complete("complete"),
  active("active"),
  declined("declined"),
  pending_cancellation("pending_cancellation"),
  canceled("canceled"),
  pending_migrate("pending_migrate"),
  suspended("suspended"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the same eleven values as the constants, in the same order, leaving out UNKNOWN__; a
     * value added to one place and not the other would put the two out of step.
     */
    val type = EnumType(
        "OrderTaskStatus",
        listOf(
            "incomplete",
            "pending",
            "processing",
            "action_req",
            "complete",
            "active",
            "declined",
            "pending_cancellation",
            "canceled",
            "pending_migrate",
            "suspended",
        ),
    )

    /**
     * Scans all constants in order and returns the first whose rawValue equals the input; for
     * example, "action_req" returns action_req, while "action-req" returns UNKNOWN__.
     */
    @Suppress("ktlint:standard:function-naming")
    fun __safeValueOf(rawValue: String): OrderTaskStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
