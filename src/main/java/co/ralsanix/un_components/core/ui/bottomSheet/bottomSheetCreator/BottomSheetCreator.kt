/*
 * Contract for showing a bottom sheet with content, resizing it and dismissing it.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetCreator

import co.ralsanix.un_components.core.ui.bottomSheet.BottomSheetContent

internal interface BottomSheetCreator {
    fun expand(height: Int)
    fun show(height: Int, contentView: BottomSheetContent)
    fun dismiss()
}
