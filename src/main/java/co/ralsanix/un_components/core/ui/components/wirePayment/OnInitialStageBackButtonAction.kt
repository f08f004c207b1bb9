package co.ralsanix.un_components.core.ui.components.wirePayment

/**
 * A no-operation (no-op) callback for `onInitialStageBackButtonClicked`.
 *
 * This object represents an action for the back button of the initial stage in the wire payment
 * process with no side effects.
 */
internal object OnInitialStageBackButtonAction : () -> Unit {
    /**
     * Back clicks on the initial stage are absorbed, and nothing is popped or closed.
     */
    override fun invoke() {}
}
