/*
 * Models the payload for each bottom sheet content kind as a sealed hierarchy, so an exhaustive
 * when must handle all five cases. Four cases take an additionalSettings value whose default
 * builder is created anew for each instance built without one.
 */
package co.ralsanix.un_components.core.models

import app.ui.settings.CustomerStagePropsBuilder
import app.ui.settings.PlaidLinkBaseBuilder
import app.ui.settings.PlaidLinkPropsBuilder
import app.ui.settings.StagePropsBuilder
import app.settings.model.CustomerStageState
import app.settings.model.PlaidLinkSettings
import app.settings.model.PlaidLinkState
import app.settings.model.StageButtonsState

sealed class UNBottomSheetComponentData {

    data class AchCredit(
        val accountId: String?,
        val additionalSettings: PlaidLinkState = PlaidLinkPropsBuilder(),
    ) : UNBottomSheetComponentData()

    data class AchDebit(
        val accountId: String?,
        val additionalSettings: PlaidLinkSettings = PlaidLinkBaseBuilder(),
    ) : UNBottomSheetComponentData()

    /**
     * Account and counterparty fields are all nullable, so none is checked at construction.
     */
    data class BookPayment(
        val accountId: String?,
        val counterPartyAccountId: String?,
        val counterPartyName: String?,
        val additionalSettings: CustomerStageState = CustomerStagePropsBuilder(),
    ) : UNBottomSheetComponentData()

    data class AddToWallet(
        val cardId: String
    ) : UNBottomSheetComponentData()

    /**
     * Unlike the ACH and book cases, accountId here cannot be null.
     */
    data class CheckDeposit(
        val accountId: String,
        val additionalSettings: StageButtonsState = StagePropsBuilder()
    ) : UNBottomSheetComponentData()
}
