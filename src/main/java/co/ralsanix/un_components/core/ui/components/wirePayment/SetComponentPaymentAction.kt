package co.ralsanix.un_components.core.ui.components.wirePayment

import co.ralsanix.un_components.common.models.wirePayment.UNWirePaymentData

/**
 * A no-operation (no-op) payment handler for `setComponent`.
 *
 * This object represents an action for a wire payment with no side effects.
 */
internal object SetComponentPaymentAction : (UNWirePaymentData) -> Unit {
    /**
     * Any payment passed in is discarded because the body never reads it.
     */
    override fun invoke(payment: UNWirePaymentData) {}
}
