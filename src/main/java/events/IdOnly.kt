/*
 * Event whose only data is a nullable id, overriding the id declared by Event.
 */
package events

class IdOnly(override val id: String?) : Event
