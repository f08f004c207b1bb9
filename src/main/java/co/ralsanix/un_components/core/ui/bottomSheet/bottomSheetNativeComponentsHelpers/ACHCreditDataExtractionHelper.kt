package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers

import app.ui.settings.PlaidLinkPropsBuilder
import co.ralsanix.un_components.common.models.common.UNPlaidAccountFilter
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.bottomSheet.extractParameter
import co.ralsanix.un_components.core.ui.bottomSheet.splitAndMap
import app.settings.model.PlaidLinkState

/**
 * Extracts ACH Credit specific settings from the rendering request data.
 * Maps string parameters and account filters into the internal SDK setting representation.
 *
 * @param requestRenderingData The raw event data containing configuration strings.
 * @return A synthesized [PlaidLinkState] containing the ACH Credit settings.
 */
fun getAchCreditAdditionalSettingsFromEvent(requestRenderingData: UNRenderingRequestDataFromEvent): PlaidLinkState {
    // The builder itself is returned as the PlaidLinkState, so every setter below changes the
    // result directly.
    val plaidLinkBuilder = PlaidLinkPropsBuilder()

    val initialStageBackButton = requestRenderingData.extractParameter("initial-stage-back-button")
    // A null or empty value leaves the builder default in place. toBoolean() is true only for
    // "true" in any case, so "yes" or "1" gives false.
    if (initialStageBackButton != null && initialStageBackButton != "") {
        plaidLinkBuilder.initialStageBackButton(initialStageBackButton.toBoolean())
    }
    val finalStageDoneButton = requestRenderingData.extractParameter("final-stage-done-button")
    if (finalStageDoneButton != null && finalStageDoneButton != "") {
        plaidLinkBuilder.finalStageDoneButton(finalStageDoneButton.toBoolean())
    }
    val sameDay = requestRenderingData.extractParameter("same-day")
    if (sameDay != null && sameDay != "") {
        plaidLinkBuilder.sameDay(sameDay.toBoolean())
    }

    val isAutoFocus = requestRenderingData.extractParameter("is-auto-focus")
    if (isAutoFocus != null && isAutoFocus != "") {
        plaidLinkBuilder.isAutoFocus(isAutoFocus.toBoolean())
    }

    // with-plaid is read only for ACH Credit. The debit helper does not read it.
    val withPlaid = requestRenderingData.extractParameter("with-plaid")
    if (withPlaid != null && withPlaid != "") {
        plaidLinkBuilder.withPlaid(withPlaid.toBoolean())
    }

    val plaidLinkCustomizationName = requestRenderingData.extractParameter("plaid-link-customization-name")
    if (plaidLinkCustomizationName != null && plaidLinkCustomizationName != "") {
        plaidLinkBuilder.plaidLinkCustomizationName(plaidLinkCustomizationName)
    }

    val fee = requestRenderingData.extractParameter("fee")
    if (fee != null && fee != "") {
        plaidLinkBuilder.fee(fee.toDouble())
    }
    val plaidAccountFilters = requestRenderingData.extractParameter("plaid-account-filters")
    // Only null is skipped here, so an empty string still goes through splitAndMap.
    if (plaidAccountFilters != null) {
        plaidLinkBuilder.plaidAccountFilters(splitAndMap(plaidAccountFilters) { UNPlaidAccountFilter.fromValue(it) })
    }
    return plaidLinkBuilder
}

/**
 * Constructs the ACH Credit component data from the event request.
 *
 * @param requestRenderingData The raw event data containing all required parameters.
 * @return A configured [UNBottomSheetComponentData.AchCredit] instance.
 */
fun getAchCreditDataFromEvent(
    requestRenderingData: UNRenderingRequestDataFromEvent,
): UNBottomSheetComponentData.AchCredit {
    // The account id is not checked, so a missing value is passed to AchCredit as null.
    val accountId = requestRenderingData.extractParameter("account-id")
    val additionalSettings = getAchCreditAdditionalSettingsFromEvent(requestRenderingData)

    return UNBottomSheetComponentData.AchCredit(
        accountId = accountId,
        additionalSettings = additionalSettings,
    )
}
