/*
 * Models the customer, customers and org relationships of a card reversal transaction, read by
 * Gson from JSON.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * All three fields may be null, and data class equality compares them field by field.
 */
data class UNCardReversalTransactionRelationships(
    @field:SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    @field:SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    @field:SerializedName("org")
    val org: UNOrg?
)
