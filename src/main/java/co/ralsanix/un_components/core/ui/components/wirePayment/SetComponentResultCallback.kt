package co.ralsanix.un_components.core.ui.components.wirePayment

/**
 * A no-operation (no-op) result handler for `setComponent`.
 *
 * This object represents an action that does nothing.
 */
internal object SetComponentResultCallback : (Result<Any?>) -> Unit {
    /**
     * An error Result is swallowed, so no exception escapes to the caller.
     */
    override operator fun invoke(result: Result<Any?>) {}
}
