/*
 * Private singleton action of type () -> Unit; calling it does nothing and returns Unit.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentUnitPaymentFinalStageDoneAction : () -> Unit {
    override fun invoke() {
    }
}
