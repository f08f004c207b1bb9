package co.ralsanix.un_components.core.ui.components.programDetails

/**
 * A no-operation (no-op) result handler for `setComponent`.
 *
 * This object represents an action for the result of a component operation with no side effects.
 */
internal object SetComponentResultAction : (Result<Any?>) -> Unit {
    /**
     * Success and failure values are both discarded, and nothing reaches the caller.
     */
    override fun invoke(result: Result<Any?>) {}
}
