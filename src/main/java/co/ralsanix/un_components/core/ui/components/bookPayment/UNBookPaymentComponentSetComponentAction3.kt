/*
 * File-private singleton action taking no arguments; invoking it touches no state.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentSetComponentAction3 : () -> Unit {
    override fun invoke() {
    }
}
