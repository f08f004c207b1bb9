/*
 * Sealed set of payment stage events whose toString labels repeat those of PaymentFlowEvent and
 * PaymentCreationEvent, so a logged OnLoad doesn't show which event class produced it.
 */
package app.events

import co.ralsanix.un_components.common.models.common.UNPayment

sealed class PaymentStageEvent {
    data class StageLoad(val onLoadResponse: Result<Any>) : PaymentStageEvent() {
        override fun toString() = "OnLoad(onLoadResponse=$onLoadResponse)"
    }

    object StageInitialBack : PaymentStageEvent() {
        /**
         * Matches any StageInitialBack by type, and the fixed hashCode makes equal values hash
         * alike.
         */
        override fun equals(other: Any?) = other is StageInitialBack
        override fun hashCode() = -1401327771
        override fun toString() = "OnInitialStageBackButtonClicked"
    }

    object StageFinalDone : PaymentStageEvent() {
        override fun equals(other: Any?) = other is StageFinalDone
        override fun hashCode() = 1217865116
        override fun toString() = "OnFinalStageDoneButtonClicked"
    }

    data class StagePaymentCreated(val data: UNPayment) : PaymentStageEvent() {
        override fun toString() = "OnPaymentCreated(data=$data)"
    }
}
