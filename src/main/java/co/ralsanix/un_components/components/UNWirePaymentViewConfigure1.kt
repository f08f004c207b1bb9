package co.ralsanix.un_components.components

import co.ralsanix.un_components.common.models.wirePayment.UNWirePaymentData

/**
 * Callback function type for the wire payment view configuration that receives wire payment data.
 */
typealias UNWirePaymentViewConfigure1 = (UNWirePaymentData) -> Unit
