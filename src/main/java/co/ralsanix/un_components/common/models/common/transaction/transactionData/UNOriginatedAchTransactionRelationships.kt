/*
 * Holds the resources linked to an originated ACH transaction, as Gson decodes them from JSON.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * The customer, the customers collection and the org are each nullable, so a payload missing any
 * of them still decodes and callers must check before use.
 */
data class UNOriginatedAchTransactionRelationships(
    @SerializedName("customer") val customer: UNRelationshipsCustomer?,
    @SerializedName("customers") val customers: UNRelationshipsCustomers?,
    @SerializedName("org") val org: UNOrg?
)
