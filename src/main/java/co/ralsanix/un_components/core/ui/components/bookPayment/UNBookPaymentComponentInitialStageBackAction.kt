/*
 * File-private no-argument action object; calling it changes no state and simply returns Unit.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentInitialStageBackAction : () -> Unit {
    override fun invoke() {
    }
}
