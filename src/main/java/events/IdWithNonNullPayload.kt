/*
 * Event pairing a nullable id with a payload map that is never null, though its values may be.
 */
package events

class IdWithNonNullPayload(override val id: String?, val payload: Map<String, Any?>) : Event
