package co.ralsanix.un_components.core.ui.components.multipleCards

/**
 * A no-operation (no-op) result handler for `setComponent`.
 *
 * This object represents an action for the result of a component operation with no side effects.
 */
internal object SetComponentResultAction : (Result<Any?>) -> Unit {
    /**
     * A failed Result is dropped here, and its exception is never rethrown or logged.
     */
    override fun invoke(result: Result<Any?>) {}
}
