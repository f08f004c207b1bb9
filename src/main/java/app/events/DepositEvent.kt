/*
 * Check-deposit flow events: stage button clicks without payload, deposit creation, a restart
 * request, and a load outcome wrapped in Result.
 */
package app.events

import co.ralsanix.un_components.common.models.checkDeposit.UNCheckDeposit

sealed class DepositEvent {
    data object OnInitialStageBackButtonClicked : DepositEvent()
    data class OnDepositCreated(val checkDepositData: UNCheckDeposit) : DepositEvent()
    data object OnFinalStageDoneButtonClicked : DepositEvent()
    /**
     * Carries the same deposit type as OnDepositCreated.
     */
    data class OnRestartRequest(val checkDepositData: UNCheckDeposit) : DepositEvent()
    data class OnLoad(val onLoadResponse: Result<Any?>) : DepositEvent()
}
