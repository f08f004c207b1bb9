package co.ralsanix.un_components.core.ui.components.wirePayment

import co.ralsanix.un_components.common.models.wirePayment.UNWirePaymentData

/**
 * A no-operation (no-op) payment handler for `onPaymentCreated`.
 *
 * This object represents an action for handling the creation of a wire payment with no side effects.
 */
internal object OnPaymentCreatedAction : (UNWirePaymentData) -> Unit {
    /**
     * The created payment is neither stored nor forwarded, so its data stops here.
     */
    override fun invoke(payment: UNWirePaymentData) {}
}
