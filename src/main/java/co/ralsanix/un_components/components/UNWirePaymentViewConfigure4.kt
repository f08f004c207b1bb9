package co.ralsanix.un_components.components

/**
 * Callback function type for the wire payment view configuration that receives a result.
 */
typealias UNWirePaymentViewConfigure4 = (Result<Any?>) -> Unit
