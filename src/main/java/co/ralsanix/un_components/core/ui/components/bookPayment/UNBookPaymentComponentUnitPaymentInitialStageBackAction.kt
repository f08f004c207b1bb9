/*
 * No-argument singleton callback, visible only in this file, whose invocation has no effect.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

private object UNBookPaymentComponentUnitPaymentInitialStageBackAction : () -> Unit {
    override fun invoke() {
    }
}
