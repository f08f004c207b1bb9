/*
 * File-private handler for a Result<Any>; its body is empty, so any result is dropped.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentUnitOnLoadResultHandler : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
    }
}
