/*
 * Builds the data for a check deposit bottom sheet from string parameters in a rendering request.
 * An account id is required. Stage button flags and a fee are optional and are applied through a
 * StagePropsBuilder.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers

import android.util.Log
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.bottomSheet.extractParameter
import app.ui.settings.StagePropsBuilder
import app.settings.model.StageButtonsState

/**
 * Absent or empty parameters leave the builder's defaults. Boolean flags follow toBoolean, so only
 * "true" in any case turns one on.
 */
fun createCheckDepositConfig(requestRenderingData: UNRenderingRequestDataFromEvent): StageButtonsState {
    val builder = StagePropsBuilder()

    extractParameter(requestRenderingData, "initial-stage-back-button")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.initialStageBackButton(it.toBoolean())
        }

    extractParameter(requestRenderingData, "final-stage-done-button")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.finalStageDoneButton(it.toBoolean())
        }

    extractParameter(requestRenderingData, "fee")
        ?.takeIf { it.isNotEmpty() }?.let {
            builder.fee(it.toDouble())
        }

    return builder
}

/**
 * A missing account id is logged and gives null, so no deposit component is made. An empty id is
 * not null and is passed on unchanged.
 */
fun createCheckDepositData(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentData.CheckDeposit? {
    val accountId = extractParameter(requestRenderingData, "account-id")

    if (accountId == null) {
        Log.println(Log.ERROR, "bottomSheet", "Missing Account Id for CheckDeposit")
        return null
    }

    val stageButtons = createCheckDepositConfig(requestRenderingData)

    return UNBottomSheetComponentData.CheckDeposit(accountId, stageButtons)
}
