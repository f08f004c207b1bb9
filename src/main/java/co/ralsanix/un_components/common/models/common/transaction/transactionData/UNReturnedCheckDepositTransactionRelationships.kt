/*
 * Holds the relationships block of a returned check deposit transaction, which Gson fills from the
 * JSON keys customer, customers and org.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class UNReturnedCheckDepositTransactionRelationships(
    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,
    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,
    @SerializedName("org")
    val org: UNOrg?
)
