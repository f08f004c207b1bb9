package events

/**
 * The map itself may be null, which is distinct from an empty map.
 */
class PayloadMap(val payload: Map<String, Any?>?) : Event {
    // This event never carries an id.
    override val id: String? = null
}
