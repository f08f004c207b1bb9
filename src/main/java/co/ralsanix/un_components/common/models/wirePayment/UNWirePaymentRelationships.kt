/*
 * Groups the records a wire payment links to, read by Gson under JSON keys equal to the property
 * names. The account and counterparty account are declared non-null, while customer, customers,
 * transaction and org are optional and may be absent.
 */
package co.ralsanix.un_components.common.models.wirePayment

import co.ralsanix.un_components.common.models.common.UNCounterpartyAccount
import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNPaymentsAccount
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import co.ralsanix.un_components.common.models.common.UNRelationshipsTransaction
import com.google.gson.annotations.SerializedName

/**
 * Both customer and customers are declared, so a payment can carry a single customer link, a
 * plural one, or neither.
 */
data class UNWirePaymentRelationships(
    @SerializedName("account") val account: UNPaymentsAccount,
    @SerializedName("customer") val customer: UNRelationshipsCustomer?,
    @SerializedName("customers") val customers: UNRelationshipsCustomers?,
    @SerializedName("transaction") val transaction: UNRelationshipsTransaction?,
    @SerializedName("counterpartyAccount") val counterpartyAccount: UNCounterpartyAccount,
    @SerializedName("org") val org: UNOrg?
)
