/*
 * Gson-mapped set of links from an ATM transaction to its customer, customers and org.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key just leaves that field null.
 */
data class UNAtmTransactionRelationships(
    @SerializedName("customer") val customer: UNRelationshipsCustomer?,
    @SerializedName("customers") val customers: UNRelationshipsCustomers?,
    @SerializedName("org") val org: UNOrg?,
)
