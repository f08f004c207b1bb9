package co.ralsanix.un_components.core.ui.components.wirePayment

/**
 * A no-operation (no-op) result handler for `unitOnLoad`.
 *
 * This object represents an action that does nothing.
 */
internal object UnitOnLoadResultCallback : (Result<Any?>) -> Unit {
    /**
     * The empty body ignores success and failure alike, and nothing is thrown.
     */
    override operator fun invoke(result: Result<Any?>) {
    }
}
