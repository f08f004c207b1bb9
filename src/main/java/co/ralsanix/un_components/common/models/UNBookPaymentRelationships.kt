/*
 * Lists a book payment's links to other records, each under its JSON key; every field except
 * customers is nullable, so those links may be absent.
 */
package co.ralsanix.un_components.common.models

import paymentmodels.UNAccountRelationship
import paymentmodels.UNCounterpartyAccountRelationship
import paymentmodels.UNCounterpartyCustomerRelationship
import paymentmodels.UNRecurringPaymentRelationship
import paymentmodels.UNTransactionRelationship

import supportmodels.ContactSupportEvent
import supportmodels.EntitlementService
import supportmodels.HelpClickedEvent

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys fix the JSON names, so renaming a property leaves the wire format
 * unchanged.
 */
data class UNBookPaymentRelationships(
    @SerializedName("account") val account: UNAccountRelationship?,
    @SerializedName("customer") val customer: EntitlementService?,
    @SerializedName("customers") val customers: ContactSupportEvent,
    @SerializedName("transaction") val transaction: UNTransactionRelationship?,
    @SerializedName("counterpartyAccount") val counterpartyAccount: UNCounterpartyAccountRelationship?,
    @SerializedName("counterpartyCustomer") val counterpartyCustomer: UNCounterpartyCustomerRelationship?,
    @SerializedName("recurringPayment") val recurringPayment: UNRecurringPaymentRelationship?,
    @SerializedName("org") val org: HelpClickedEvent?
)
