/*
 * Sealed set of payment creation events: a load outcome, two data-free singletons and a created
 * UNPayment.
 */
package app.events

import co.ralsanix.un_components.common.models.common.UNPayment

sealed class PaymentCreationEvent {
    data class CreationLoad(val onLoadResponse: Result<Any>) : PaymentCreationEvent() {
        override fun toString() = "OnLoad(onLoadResponse=$onLoadResponse)"
    }

    object CreationInitialBack : PaymentCreationEvent() {
        /**
         * Equal to anything of type CreationInitialBack, paired with a fixed hashCode so equals
         * and hashCode stay consistent.
         */
        override fun equals(other: Any?) = other is CreationInitialBack
        override fun hashCode() = 414235114
        override fun toString() = "OnInitialStageBackButtonClicked"
    }

    object CreationFinalDone : PaymentCreationEvent() {
        override fun equals(other: Any?) = other is CreationFinalDone
        override fun hashCode() = 884559201
        override fun toString() = "OnFinalStageDoneButtonClicked"
    }

    /**
     * Generated equals, hashCode and copy use data only, while toString is replaced by the
     * OnPaymentCreated label.
     */
    data class CreationPaymentCreated(val data: UNPayment) : PaymentCreationEvent() {
        override fun toString() = "OnPaymentCreated(data=$data)"
    }
}
