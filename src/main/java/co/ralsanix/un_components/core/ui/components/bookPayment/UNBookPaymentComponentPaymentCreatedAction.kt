/*
 * No-argument singleton usable wherever a () -> Unit is expected; each call performs nothing.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentPaymentCreatedAction : () -> Unit {
    override fun invoke() {
    }
}
