/*
 * Groups the top-level add-to-wallet, check deposit and book payment mappers under objects. Each
 * method hands the rendering request data unchanged to the top-level function of the same name.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers

import app.settings.model.CustomerStageState
import app.settings.model.StageButtonsState
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent

// The native component mappers as the sheet config factory names them.

object AddToWalletDataExtractionHelper {
    /**
     * Written with its package so the call reaches the top-level function; an unqualified call
     * inside this object would resolve to this same member and recurse.
     */
    fun getAddToWalletDataFromEvent(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentData.AddToWallet? =
        co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.getAddToWalletDataFromEvent(requestRenderingData)
}

object CheckDepositDataMapper {
    fun createCheckDepositConfig(requestRenderingData: UNRenderingRequestDataFromEvent): StageButtonsState =
        co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.createCheckDepositConfig(requestRenderingData)

    /**
     * Only this check deposit data may come back null; the stage button config and both book
     * payment results are non-null by type.
     */
    fun createCheckDepositData(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentData.CheckDeposit? =
        co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.createCheckDepositData(requestRenderingData)
}

object BookPaymentDataMapper {
    fun createBookPaymentConfig(requestRenderingData: UNRenderingRequestDataFromEvent): CustomerStageState =
        co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.createBookPaymentConfig(requestRenderingData)

    fun createBookPaymentData(requestRenderingData: UNRenderingRequestDataFromEvent): UNBottomSheetComponentData.BookPayment =
        co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponentsHelpers.createBookPaymentData(requestRenderingData)
}
