/*
 * Payment flow events: a load outcome, back on the initial stage, a created payment, and done on
 * the final stage; the button events carry no data.
 */
package app.events

import co.ralsanix.un_components.common.models.common.UNPayment

sealed class PaymentEvent {
    data class OnLoad(val onLoadResult: Result<Any?>) : PaymentEvent()
    data object OnInitialStageBackButtonClicked : PaymentEvent()
    data class OnPaymentCreated(val data: UNPayment) : PaymentEvent()
    data object OnFinalStageDoneButtonClicked : PaymentEvent()
}
