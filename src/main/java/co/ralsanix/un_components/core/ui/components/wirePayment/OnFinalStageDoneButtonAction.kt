package co.ralsanix.un_components.core.ui.components.wirePayment

/**
 * A no-operation (no-op) callback for `onFinalStageDoneButtonClicked`.
 *
 * This object represents an action for the done button of the final stage in the wire payment
 * process with no side effects.
 */
internal object OnFinalStageDoneButtonAction : () -> Unit {
    /**
     * No navigation or dismissal happens when the done button reaches this handler.
     */
    override fun invoke() {}
}
