// Stands in for RudderStack's Android SDK (com.rudderstack.android.sdk.core): records what the app sends, in memory; nothing leaves the machine.
package com.rudderstack.android.sdk.core

import android.content.Context
import java.util.Collections
import java.util.UUID

/**
 * The app calls the client's members by their shrunk names: [o] tracks an event, [j] identifies
 * the user, [m] resets the identity.
 */
class RudderClient private constructor(val writeKey: String, val config: RudderConfig) {
    /** What the app has sent, oldest first. */
    val messages: MutableList<RudderMessage> = Collections.synchronizedList(mutableListOf())

    var userId: String? = null
        private set

    var anonymousId: String = UUID.randomUUID().toString()
        private set

    /** Tracks [event] with its [properties]. */
    fun o(event: String, properties: RudderProperty?) = record("track", event, properties?.map.orEmpty())

    /** Identifies the user: later messages carry [userId]. */
    fun j(userId: String) {
        this.userId = userId
        record("identify", null, emptyMap())
    }

    /** Forgets the user, and the anonymous id too when [clearAnonymousId]. */
    fun m(clearAnonymousId: Boolean) {
        userId = null
        if (clearAnonymousId) anonymousId = UUID.randomUUID().toString()
        record("reset", null, emptyMap())
    }

    private fun record(type: String, event: String?, properties: Map<String, Any?>) {
        messages += RudderMessage(type, event, properties.toMap(), userId, anonymousId)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, writeKey: String, config: RudderConfig): RudderClient = RudderClient(writeKey, config)
    }
}

data class RudderMessage(
    val type: String,
    val event: String?,
    val properties: Map<String, Any?>,
    val userId: String?,
    val anonymousId: String,
)

/** An event's properties. */
class RudderProperty {
    val map: MutableMap<String, Any?> = linkedMapOf()

    fun putValue(key: String, value: Any?): RudderProperty = apply { map[key] = value }
}

/**
 * The app calls the builder's members by their shrunk names: [Builder.b] sets the data plane URL,
 * [Builder.a] builds; [Builder.e] and [Builder.d] set two switches the app turns off, whose
 * meaning its code doesn't show. Unset values stay null.
 */
class RudderConfig private constructor(val flushQueueSize: Int?, val dataPlaneUrl: String?, val e: Boolean?, val d: Boolean?) {
    class Builder {
        private var flushQueueSize: Int? = null
        private var dataPlaneUrl: String? = null
        private var e: Boolean? = null
        private var d: Boolean? = null

        fun withFlushQueueSize(size: Int): Builder = apply { flushQueueSize = size }

        fun b(dataPlaneUrl: String): Builder = apply { this.dataPlaneUrl = dataPlaneUrl }

        fun e(value: Boolean): Builder = apply { e = value }

        fun d(value: Boolean): Builder = apply { d = value }

        fun a(): RudderConfig = RudderConfig(flushQueueSize, dataPlaneUrl, e, d)
    }
}
