/*
 * Event pairing a nullable id with a payload map that may itself be null.
 */
package events

class IdWithPayload(override val id: String?, val payload: Map<String, Any?>?) : Event
