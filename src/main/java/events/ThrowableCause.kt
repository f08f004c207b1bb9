package events

/**
 * Not a data class, so two instances never compare equal by contents.
 */
class ThrowableCause(val cause: Throwable) : Event {
    // This event never carries an id.
    override val id: String? = null
}
