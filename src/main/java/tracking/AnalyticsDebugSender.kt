package tracking

/**
 * Avo's in-app debugger, which the track methods publish each checked event to. This app bundles none: no debugger
 * is attached and it is never enabled, so nothing is published.
 */
object AnalyticsDebugSender {
    fun debugger(): Any? = null

    fun isEnabled(): Boolean = false

    fun publishEvent(
        eventId: String,
        eventName: String,
        messages: List<Any?>,
        eventProperties: List<Any?>,
        userProperties: List<Any?>,
    ) = Unit
}
