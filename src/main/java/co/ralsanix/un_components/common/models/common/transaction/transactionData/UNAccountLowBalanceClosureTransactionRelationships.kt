/*
 * Holds the optional links from an account low balance closure transaction to its customer, its
 * customers and its org, as Gson fills them from the matching JSON keys.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable because Gson leaves a property null when its key is absent, so callers
 * must check each one before use.
 */
data class UNAccountLowBalanceClosureTransactionRelationships(
    //The related customer.
    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,
    //The related customers.
    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,
    //The related org.
    @SerializedName("org")
    val org: UNOrg?
)
