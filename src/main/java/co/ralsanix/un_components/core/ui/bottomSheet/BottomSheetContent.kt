/*
 * Marker interface for views that a bottom sheet can host.
 */
package co.ralsanix.un_components.core.ui.bottomSheet

internal interface BottomSheetContent
