/*
 * Lists the resources linked to an ACH payment, each under its JSON key through SerializedName;
 * customers is the one link not declared nullable.
 */
package co.ralsanix.un_components.common.models

import relationships.AccountRelationship
import relationships.EducationService
import relationships.RecurringPaymentRelationship
import relationships.TransactionRelationship

import parties.ContactSupportEvent
import parties.EntitlementService
import parties.HelpClickedEvent

import com.google.gson.annotations.SerializedName

data class UNACHRelationships(
    @SerializedName("account")
    val account: AccountRelationship?,
    @SerializedName("customer")
    val customer: EntitlementService?,
    @SerializedName("customers")
    val customers: ContactSupportEvent,
    @SerializedName("transaction")
    val transaction: TransactionRelationship?,
    @SerializedName("counterparty")
    val counterparty: EducationService?,
    @SerializedName("recurringPayment")
    val recurringPayment: RecurringPaymentRelationship?,
    @SerializedName("org")
    val org: HelpClickedEvent?,
)
