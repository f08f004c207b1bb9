/*
 * Holds the links from an ACH payment to related records, each decoded by Gson under the key in
 * its SerializedName annotation. Only the account link is declared non-null; the customer,
 * customers, transaction, counterparty, recurring payment and org links may be missing.
 */
package co.ralsanix.un_components.common.models.achCommon

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNPaymentCounterparty
import co.ralsanix.un_components.common.models.common.UNPaymentsAccount
import co.ralsanix.un_components.common.models.common.UNRecurringPayment
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import co.ralsanix.un_components.common.models.common.UNRelationshipsTransaction
import com.google.gson.annotations.SerializedName

/**
 * A single customer link and a customers link are both declared, so callers should check each one
 * for null rather than assume which form arrives.
 */
data class UNACHPaymentRelationships(
    @SerializedName("account")
    val account: UNPaymentsAccount,
    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,
    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,
    @SerializedName("transaction")
    val transaction: UNRelationshipsTransaction?,
    @SerializedName("counterparty")
    val counterparty: UNPaymentCounterparty?,
    @SerializedName("recurringPayment")
    val recurringPayment: UNRecurringPayment?,
    @SerializedName("org")
    val org: UNOrg?,

    )
