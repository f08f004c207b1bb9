/*
 * Wraps top-level bottom sheet functions in the shapes callers use: a companion property for the
 * flow manager instance, extensions for auto events and parameter lookup, two height aliases and
 * the BottomSheetConfigFactory object.
 */
package co.ralsanix.un_components.core.ui.bottomSheet

import android.content.Context
import co.ralsanix.un_components.core.models.UNBottomSheetComponentConfig
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent

// The bottom sheet helpers in the forms their callers use.

val UNBottomSheetFlowManager.Companion.instance: UNBottomSheetFlowManager get() = getInstance()

internal fun UNBottomSheetFlowManager.handleAutoEvent(context: Context, config: UNBottomSheetRequestConfig.AutoEvent) =
    requestRendering(context, config)

/**
 * The two-argument call resolves to the top-level extractParameter, not to this one-argument
 * extension, so there is no recursion.
 */
fun UNRenderingRequestDataFromEvent.extractParameter(key: String): String? = extractParameter(this, key)

/** A modal sheet takes the full screen height. */
fun getModalHeight(context: Context): Float = getFullScreenHeight(context)

/** A sheet over the full screen takes the partial height. */
fun getOverFullScreenHeight(context: Context): Float = getPartialScreenHeight(context)

/**
 * Each method names its target with the full package. An unqualified call inside the object would
 * pick the object's own member of the same name and call itself.
 */
object BottomSheetConfigFactory {
    fun createComponentConfig(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentConfig? =
        co.ralsanix.un_components.core.ui.bottomSheet.createComponentConfig(requestRenderingData)

    fun resolveContentHeight(context: Context, nativePlace: UNNativePlace?, componentHeight: Float = 0f): Int =
        co.ralsanix.un_components.core.ui.bottomSheet.resolveContentHeight(context, nativePlace, componentHeight)

    fun getFullScreenHeight(context: Context): Float = co.ralsanix.un_components.core.ui.bottomSheet.getFullScreenHeight(context)

    fun getPartialScreenHeight(context: Context): Float = co.ralsanix.un_components.core.ui.bottomSheet.getPartialScreenHeight(context)
}
