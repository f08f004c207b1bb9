package tracking

import com.ixbevia.core.analytics.AvoEnv

/** Where analytics events go (the Rudder tracker): events, the identified user and its properties. */
interface EventLogger {
    /** Sets the destination up for [env] (with its key, if any); one that is set up elsewhere does nothing. */
    fun initialize(env: AvoEnv, key: String?) = Unit

    /** Sets the destination up with its defaults, when [initialize] failed. */
    fun initializeDefault(env: AvoEnv) = Unit

    fun logEvent(eventName: String, eventProperties: Map<String, Any?>)

    fun identify(userId: String)

    fun setUserProperties(userId: String, userProperties: Map<String, Any?>)

    fun unidentify()
}
