package co.ralsanix.un_components.core.ui.components.wirePayment

/**
 * A second no-operation (no-op) callback without arguments for `setComponent`.
 *
 * This object represents an action that does nothing.
 */
internal object SetComponentSecondCallback : () -> Unit {
    /**
     * This behaves exactly like SetComponentFirstCallback; only the object identity differs.
     */
    override operator fun invoke() {}
}
