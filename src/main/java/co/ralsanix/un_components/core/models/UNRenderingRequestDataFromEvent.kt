/*
 * Describes a render request from an event: action, component name, placement, and component.
 */
package co.ralsanix.un_components.core.models

data class UNRenderingRequestDataFromEvent(
    val actionType: String?,
    val nativeComponentName: String?,
    val nativePlace: UNNativePlace,
    val nativeComponent: String
)
