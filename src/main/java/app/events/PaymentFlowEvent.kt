/*
 * Sealed set of payment flow events with the same four shapes and toString labels as
 * PaymentCreationEvent, so logs alone can't tell the two apart.
 */
package app.events

import co.ralsanix.un_components.common.models.common.UNPayment

sealed class PaymentFlowEvent {
    data class FlowLoad(val onLoadResponse: Result<Any>) : PaymentFlowEvent() {
        override fun toString() = "OnLoad(onLoadResponse=$onLoadResponse)"
    }

    object FlowInitialBack : PaymentFlowEvent() {
        override fun equals(other: Any?) = other is FlowInitialBack
        override fun hashCode() = 353023336
        override fun toString() = "OnInitialStageBackButtonClicked"
    }

    object FlowFinalDone : PaymentFlowEvent() {
        /**
         * The type check plus a constant hash keeps equality consistent for FlowFinalDone.
         */
        override fun equals(other: Any?) = other is FlowFinalDone
        override fun hashCode() = 1974997087
        override fun toString() = "OnFinalStageDoneButtonClicked"
    }

    data class FlowPaymentCreated(val data: UNPayment) : PaymentFlowEvent() {
        override fun toString() = "OnPaymentCreated(data=$data)"
    }
}
