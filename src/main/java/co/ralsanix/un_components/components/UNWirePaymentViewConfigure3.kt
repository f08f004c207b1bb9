package co.ralsanix.un_components.components

/**
 * Callback function type for the wire payment view configuration that takes no arguments.
 */
typealias UNWirePaymentViewConfigure3 = () -> Unit
