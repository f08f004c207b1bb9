/*
 * Lists the kinds of bottom sheet content; only NativeComponent exists.
 */
package co.ralsanix.un_components.core.models

enum class BottomSheetContentType {
    NativeComponent
}
