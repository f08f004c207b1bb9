/*
 * Maps a purchase transaction's relationships JSON onto customer, customers and org references,
 * each read through Gson by its serialized key.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Every reference is nullable, so any key absent from the JSON is left null for callers to handle.
 */
data class UNPurchaseTransactionRelationships(
    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,
    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,
    @SerializedName("org")
    val org: UNOrg?
)
