/*
 * Models the customer, customers and org links of a card transaction, each read by Gson from its
 * JSON key.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * The field target puts SerializedName on the backing field, where Gson reads it, and each field
 * may be null.
 */
data class UNCardTransactionRelationships(

    @field:SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    @field:SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    @field:SerializedName("org")
    val org: UNOrg?
)
