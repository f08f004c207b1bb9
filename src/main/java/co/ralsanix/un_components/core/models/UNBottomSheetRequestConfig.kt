package co.ralsanix.un_components.core.models

/**
 * Sealed, so an exhaustive when covers both a ready configuration and event-derived request data.
 */
sealed class UNBottomSheetRequestConfig {
    /**
     * A configuration for the bottom sheet component in the case where
     * the component configuration is already known.
     */
    data class Defined(
        val componentConfiguration: UNBottomSheetComponentConfig
    ): UNBottomSheetRequestConfig()

    /**
     * A configuration for the bottom sheet component in the case where
     * the component is described by request data taken from an event.
     */
    data class AutoEvent(
        val componentConfiguration: UNRenderingRequestDataFromEvent
    ): UNBottomSheetRequestConfig()
}
