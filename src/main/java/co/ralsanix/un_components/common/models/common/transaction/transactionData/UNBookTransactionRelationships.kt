/*
 * Carries the related customer, customers and org of a book transaction, each filled by Gson from
 * the matching JSON key.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each one before use.
 */
data class UNBookTransactionRelationships(

    @field:SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    @field:SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    @field:SerializedName("org")
    val org: UNOrg?
)
