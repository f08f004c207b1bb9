package com.ixbevia.core.errors.zb.app

import contextual.ContextualError
import contextdata.ContextMaps
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating a push notification was received without expected payload data.
 *
 * @property pushMessageId The ID of the push message
 * @property senderId The sender ID of the push message
 * @property messageFrom The origin of the push message
 * @property messageData The data payload of the push message
 */
class MissingExpectedPushPayloadError(
    val pushMessageId: String? = null,
    val senderId: String? = null,
    val messageFrom: String? = null,
    val messageData: Map<String, String>? = null,
) : ApplicationError("MISSING_EXPECTED_PUSH_PAYLOAD"), ContextualError {
    override val level get() = ErrorLevel.WARN
    override val contextData: Map<String, String>
        get() {
            // Missing ids become empty strings, so these three keys are always present.
            val map = mutableMapOf(
                "push_message_id" to (pushMessageId ?: ""),
                "sender_id" to (senderId ?: ""),
                "message_from" to (messageFrom ?: ""),
            )

            // message_data is added only for a non-empty map. For example, {a=1} is stored as
            // "{a=1}" through toString.
            if (!messageData.isNullOrEmpty()) {
                map["message_data"] = messageData.toString()
            }
            return ContextMaps.normalize(map)
        }
}
