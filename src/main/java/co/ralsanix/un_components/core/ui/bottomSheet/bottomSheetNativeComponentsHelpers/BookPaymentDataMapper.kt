/*
 * Builds the settings and data for a book payment bottom sheet from string parameters in a
 * rendering request. createBookPaymentData reads three identifier parameters and calls
 * createBookPaymentConfig for four optional boolean flags. Parameters that are absent or empty
 * leave the builder's own defaults in place.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers

import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.bottomSheet.extractParameter
import app.ui.settings.CustomerStagePropsBuilder
import app.settings.model.CustomerStageState

/**
 * Each flag is set only when its parameter is present and non-empty. Kotlin's toBoolean gives true
 * only for "true" in any letter case, so "yes" or "1" set the flag to false rather than skipping
 * it. The builder itself is returned as the CustomerStageState result.
 */
fun createBookPaymentConfig(requestRenderingData: UNRenderingRequestDataFromEvent): CustomerStageState {
    val builder = CustomerStagePropsBuilder()

    extractParameter(requestRenderingData, "initial-stage-back-button")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.initialStageBackButton(it.toBoolean())
        }

    extractParameter(requestRenderingData, "final-stage-done-button")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.finalStageDoneButton(it.toBoolean())
        }

    extractParameter(requestRenderingData, "is-auto-focus")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.isAutoFocus(it.toBoolean())
        }

    extractParameter(requestRenderingData, "is-same-customer")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.isSameCustomer(it.toBoolean())
        }

    return builder
}

/**
 * The account and counterparty values are passed through as extractParameter returns them, so a
 * missing parameter reaches BookPayment as null and the sheet is still built.
 */
fun createBookPaymentData(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentData.BookPayment {
    val accountId = extractParameter(requestRenderingData, "account-id")
    val counterpartyAccountId = extractParameter(requestRenderingData, "counterparty-account-id")
    val counterpartyName = extractParameter(requestRenderingData, "counterparty-name")
    val stageState = createBookPaymentConfig(requestRenderingData)

    return UNBottomSheetComponentData.BookPayment(
        accountId = accountId,
        counterPartyAccountId = counterpartyAccountId,
        counterPartyName = counterpartyName,
        additionalSettings = stageState,
    )
}
