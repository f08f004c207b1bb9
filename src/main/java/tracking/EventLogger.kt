package tracking

/** Where analytics events go (the Rudder tracker): events, the identified user and its properties. */
interface EventLogger {
    fun logEvent(eventName: String, eventProperties: Map<String, Any>)

    fun identify(userId: String)

    fun setUserProperties(userId: String, userProperties: Map<String, Any>)

    fun unidentify()
}
