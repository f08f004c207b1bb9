/*
 * Singleton callback over Result<Any> that neither unwraps the value nor rethrows a failure.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentSetComponentResultHandler : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
    }
}
