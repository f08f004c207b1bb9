package co.ralsanix.un_components.core.ui.components.wirePayment

/**
 * A no-operation (no-op) callback without arguments for `setComponent`.
 *
 * This object represents an action that does nothing.
 */
internal object SetComponentFirstCallback : () -> Unit {
    /**
     * The object holds no state, so one shared instance can be reused anywhere.
     */
    override operator fun invoke() {}
}
