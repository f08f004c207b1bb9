/*
 * Bundles content type and data with nullable scroll and placement settings that default to
 * Default and OverFullScreen.
 */
package co.ralsanix.un_components.core.models

data class UNBottomSheetComponentConfig(
    val type: BottomSheetContentType,
    val componentData: UNBottomSheetComponentData,
    val scrollState: UNBottomSheetScrollState? = UNBottomSheetScrollState.Default,
    val nativePlace: UNNativePlace? = UNNativePlace.OverFullScreen
)
