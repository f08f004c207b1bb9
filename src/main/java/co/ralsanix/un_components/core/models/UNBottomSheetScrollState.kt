package co.ralsanix.un_components.core.models

/**
 * UNBottomSheetComponentConfig uses Default when no scroll state is given.
 */
internal enum class UNBottomSheetScrollState{
    Default,
    ScrollInWebView
}
