/*
 * Private object implementing () -> Unit; each call returns immediately with no effect.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentSetComponentAction2 : () -> Unit {
    override fun invoke() {
    }
}
