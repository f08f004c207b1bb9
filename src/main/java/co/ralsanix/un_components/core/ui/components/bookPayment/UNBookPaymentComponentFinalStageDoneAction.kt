/*
 * Singleton no-argument action, visible only in this file, whose invocation does nothing.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentFinalStageDoneAction : () -> Unit {
    override fun invoke() {
    }
}
