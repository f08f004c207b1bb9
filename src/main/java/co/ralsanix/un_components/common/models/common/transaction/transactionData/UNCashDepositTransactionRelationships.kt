/*
 * Groups three optional links that are read from JSON through Gson's @SerializedName keys.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * All three properties are nullable, so a payload may omit any of them and that property is then
 * null.
 */
data class UNCashDepositTransactionRelationships(
    @SerializedName("customer") val customer: UNRelationshipsCustomer?,
    @SerializedName("customers") val customers: UNRelationshipsCustomers?,
    @SerializedName("org") val org: UNOrg?
)
