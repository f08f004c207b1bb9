/*
 * Callbacks a bottom sheet reports when ready and when resized.
 */
package co.ralsanix.un_components.core.ui.bottomSheet

interface BottomSheetListener {
    fun onReady()
    fun onHeightChanged(pxHeight: Float)
}
