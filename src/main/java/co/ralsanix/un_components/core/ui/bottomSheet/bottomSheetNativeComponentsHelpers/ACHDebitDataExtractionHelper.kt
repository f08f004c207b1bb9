package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers

import app.ui.settings.PlaidLinkBaseBuilder
import co.ralsanix.un_components.common.models.common.UNPlaidAccountFilter
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.bottomSheet.extractParameter
import co.ralsanix.un_components.core.ui.bottomSheet.splitAndMap
import app.settings.model.PlaidLinkSettings

/**
 * Extracts ACH Debit specific settings from the rendering request data.
 * Maps string parameters and account filters into the internal SDK setting representation.
 *
 * @param requestRenderingData The raw event data containing configuration strings.
 * @return A synthesized [PlaidLinkSettings] containing the ACH Debit settings.
 */
fun getAchDebitAdditionalSettingsFromEvent(requestRenderingData: UNRenderingRequestDataFromEvent): PlaidLinkSettings {
    // The builder is returned as PlaidLinkSettings, so the setters below act on the result itself.
    val plaidSettings = PlaidLinkBaseBuilder()

    val initialStageBackButton = requestRenderingData.extractParameter("initial-stage-back-button")
    // A null or empty value keeps the builder default. Any value other than "true", in any case,
    // gives false.
    if (initialStageBackButton != null && initialStageBackButton != "") {
        plaidSettings.initialStageBackButton(initialStageBackButton.toBoolean())
    }
    val finalStageDoneButton = requestRenderingData.extractParameter("final-stage-done-button")
    if (finalStageDoneButton != null && finalStageDoneButton != "") {
        plaidSettings.finalStageDoneButton(finalStageDoneButton.toBoolean())
    }
    val sameDay = requestRenderingData.extractParameter("same-day")
    if (sameDay != null && sameDay != "") {
        plaidSettings.sameDay(sameDay.toBoolean())
    }
    val isAutoFocus = requestRenderingData.extractParameter("is-auto-focus")
    if (isAutoFocus != null && isAutoFocus != "") {
        plaidSettings.isAutoFocus(isAutoFocus.toBoolean())
    }
    val plaidLinkCustomizationName = requestRenderingData.extractParameter("plaid-link-customization-name")
    if (plaidLinkCustomizationName != null && plaidLinkCustomizationName != "") {
        plaidSettings.plaidLinkCustomizationName(plaidLinkCustomizationName)
    }
    val fee = requestRenderingData.extractParameter("fee")
    if (fee != null && fee != "") {
        plaidSettings.fee(fee.toDouble())
    }
    val plaidAccountFilters = requestRenderingData.extractParameter("plaid-account-filters")
    // Unlike the other parameters, an empty string is not skipped and still reaches splitAndMap.
    if (plaidAccountFilters != null) {
        plaidSettings.plaidAccountFilters(splitAndMap(plaidAccountFilters) { UNPlaidAccountFilter.fromValue(it) })
    }
    return plaidSettings
}

/**
 * Constructs the ACH Debit component data from the event request.
 *
 * @param requestRenderingData The raw event data containing all required parameters.
 * @return A configured [UNBottomSheetComponentData.AchDebit] instance.
 */
fun getAchDebitDataFromEvent(
    requestRenderingData: UNRenderingRequestDataFromEvent,
): UNBottomSheetComponentData.AchDebit {
    // The account id is not checked, so a missing value is passed to AchDebit as null.
    val accountId = requestRenderingData.extractParameter("account-id")
    val additionalSettings = getAchDebitAdditionalSettingsFromEvent(requestRenderingData)
    return UNBottomSheetComponentData.AchDebit(
        accountId = accountId,
        additionalSettings = additionalSettings,
    )
}
