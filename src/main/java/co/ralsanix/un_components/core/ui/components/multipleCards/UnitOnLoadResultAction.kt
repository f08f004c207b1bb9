package co.ralsanix.un_components.core.ui.components.multipleCards

/**
 * A no-operation (no-op) result handler for `unitOnLoad`.
 *
 * This object represents an action for a load result with no side effects.
 */
internal object UnitOnLoadResultAction : (Result<Any?>) -> Unit {
    /**
     * Failures in the load Result are swallowed because getOrThrow is never called.
     */
    override fun invoke(value: Result<Any?>) {}
}
