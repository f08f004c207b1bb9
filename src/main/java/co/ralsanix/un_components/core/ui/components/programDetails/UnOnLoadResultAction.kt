package co.ralsanix.un_components.core.ui.components.programDetails

/**
 * A no-operation (no-op) result handler for `unOnLoad`.
 *
 * This object represents an action for a load result with no side effects.
 */
internal object UnOnLoadResultAction : (Result<Any?>) -> Unit {
    /**
     * The Result is never inspected, so load errors surface nowhere from this handler.
     */
    override fun invoke(result: Result<Any?>) {}
}
