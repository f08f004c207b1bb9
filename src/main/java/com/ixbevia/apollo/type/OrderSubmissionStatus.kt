/*
 * Decodes the order submission strings pending_submission, success and failed into enum constants,
 * and turns any other input into UNKNOWN__.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class OrderSubmissionStatus(val rawValue: String) {
    pending_submission("pending_submission"),
    success("success"),
    failed("failed"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "OrderSubmissionStatus",
            listOf("pending_submission", "success", "failed")
        )

        fun fromRawValue(rawValue: String): OrderSubmissionStatus {
            // An empty or differently cased string matches nothing here and yields UNKNOWN__.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
