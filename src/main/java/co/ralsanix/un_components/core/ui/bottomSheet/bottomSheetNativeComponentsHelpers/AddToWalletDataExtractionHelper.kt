package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers

import android.util.Log
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.bottomSheet.extractParameter

/**
 * Parses the raw payload to retrieve the card identifier.
 *
 * @param requestRenderingData The dynamically parsed event parameters.
 * @return The configured component parameters containing the Card ID, or null if it's missing in the payload.
 */
fun getAddToWalletDataFromEvent(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentData.AddToWallet? {
    // Only an absent card-id is treated as missing. An empty string still produces AddToWallet.
    val cardId = requestRenderingData.extractParameter("card-id") ?: run {
        Log.println(Log.ERROR, "bottomSheet", "Missing Card Id")
        // Returning null tells the caller there is no component to show for this event.
        return null
    }

    return UNBottomSheetComponentData.AddToWallet(cardId = cardId)
}
