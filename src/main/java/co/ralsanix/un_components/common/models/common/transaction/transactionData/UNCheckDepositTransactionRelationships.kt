package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Every link is nullable, so callers must handle a payload carrying customer, customers, both or
 * neither. Gson sets absent keys to null.
 */
data class UNCheckDepositTransactionRelationships(

    // The customer the transaction belongs to

    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    // The customers the transaction belongs to

    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    // The organization the resource belongs to

    @SerializedName("org")
    val org: UNOrg?)
