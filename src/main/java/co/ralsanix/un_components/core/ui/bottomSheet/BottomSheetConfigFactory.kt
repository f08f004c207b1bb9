package co.ralsanix.un_components.core.ui.bottomSheet

import android.content.Context
import android.util.Log
import app.context.spToPx
import co.ralsanix.un_components.core.models.BottomSheetContentType
import co.ralsanix.un_components.core.models.UNBottomSheetComponentConfig
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.AddToWalletDataExtractionHelper
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.BookPaymentDataMapper
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.CheckDepositDataMapper
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.getAchCreditDataFromEvent
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.getAchDebitDataFromEvent

/**
 * Creates a bottom sheet component configuration from rendering request data.
 * Supports card actions (Add to Wallet), ACH credit, ACH debit, check deposit
 * and book payment components.
 *
 * @param requestRenderingData The rendering request data from an event
 * @return A bottom sheet configuration, or null if the customer token is missing
 * or the component is not supported
 */
fun createComponentConfig(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentConfig? {
    // Every sheet needs a customer-token. If the tag body cannot be parsed, this check also fails,
    // so a malformed tag is logged here as a missing token.
    if (extractParameter(requestRenderingData, "customer-token") == null) {
        Log.println(Log.ERROR, "bottomSheet", "Missing Customer Token")
        return null
    }
    val contentData = when (requestRenderingData.nativeComponentName) {
        UNWebComponentName.CARD_ACTION.value -> {
            // Card actions other than AddToWallet get no sheet.
            if (requestRenderingData.nativeComponent.contains("action=AddToWallet")) {
                 AddToWalletDataExtractionHelper.getAddToWalletDataFromEvent(requestRenderingData)
            } else {
                return null
            }
        }
        UNWebComponentName.ACH_CREDIT.value -> {
            getAchCreditDataFromEvent(requestRenderingData)
        }
        UNWebComponentName.ACH_DEBIT.value -> {
            getAchDebitDataFromEvent(requestRenderingData)
        }
        UNWebComponentName.CHECK_DEPOSIT.value -> {
            CheckDepositDataMapper.createCheckDepositData(requestRenderingData)
        }
        UNWebComponentName.BOOK_PAYMENT.value -> {
             BookPaymentDataMapper.createBookPaymentData(requestRenderingData)
        }
        else -> return null
    }
    
    // A mapper that returns null also yields no config.
    return contentData?.let { data ->
        UNBottomSheetComponentConfig(
            type = BottomSheetContentType.NativeComponent,
            componentData = data,
            nativePlace = requestRenderingData.nativePlace,
        )
    }
}

/**
 * Extracts a parameter value from the native component body.
 */
fun extractParameter(requestRenderingData: UNRenderingRequestDataFromEvent, key: String): String? {
    val componentBody = extractNativeComponentBody(requestRenderingData)

    if (componentBody == null) {
        Log.println(Log.ERROR, "bottomSheet", "Error extracting value from request rendering event")
        return null
    }

    // The value runs up to the first whitespace. Example: body " customer-token=abc fee=1" with
    // key "fee" gives "1".
    val regex = "$key=([^\\ \\s]+)".toRegex()
    return regex.find(componentBody)?.groupValues?.get(1)
}


/**
 * Resolves the calculated height from the sizing strategy.
 */
fun resolveContentHeight(
    context: Context,
    nativePlace: UNNativePlace?,
    componentHeight: Float = 0f
): Int {
    // Example with heightPixels 2000: OverFullScreen gives 1800, Modal gives 2000, and the other
    // places use the spToPx value of componentHeight.
    return when (nativePlace) {
        UNNativePlace.OverFullScreen -> getPartialScreenHeight(context)
        UNNativePlace.Modal -> getFullScreenHeight(context)
        UNNativePlace.Menu, UNNativePlace.ContentHeight -> context.spToPx(componentHeight)
        null -> context.spToPx(componentHeight)
    }.toInt()
}

fun getFullScreenHeight(context: Context): Float {
    // Multiplying by 1f turns the Int pixel count into a Float.
    return context.resources.displayMetrics.heightPixels * 1f
}

fun getPartialScreenHeight(context: Context): Float {
    return context.resources.displayMetrics.heightPixels * .9f
}

/**
 * Splits a string by comma and maps each trimmed value to the target type.
 */
fun <T> splitAndMap(filters: String, mapper: (String) -> T): List<T> {
    // An empty input gives one element "", which is still passed to mapper.
    return filters.split(",")
        .map { it.trim() }
        .map { mapper(it) }
}

/**
 * Extracts the part of a native component tag between its name and the closing tag.
 * Example: `<ach-component key=value></ach-component>` → ` key=value`
 */
fun extractNativeComponentBody(requestRenderingData: UNRenderingRequestDataFromEvent): String? {
    val input = requestRenderingData.nativeComponent
    val componentName = requestRenderingData.nativeComponentName

    // The lazy match stops at the first "></name>", so the body never includes the closing tag or
    // the final ">".
    val regex = "(<$componentName)(.*?)(><\\/$componentName>)".toRegex()
    return regex.find(input)?.groupValues?.get(2)
}
