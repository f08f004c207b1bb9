/*
 * Selects the bottom sheet's scrolling mode; Default is also the component config's default value.
 */
package co.ralsanix.un_components.core.models

enum class UNBottomSheetScrollState{
    Default,
    ScrollInWebView
}
