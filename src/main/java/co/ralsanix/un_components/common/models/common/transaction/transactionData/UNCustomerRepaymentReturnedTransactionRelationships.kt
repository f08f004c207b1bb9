package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Same shape as the check deposit relationships. Customer, customers and org may each be null, and
 * there is no account or payment link.
 */
data class UNCustomerRepaymentReturnedTransactionRelationships(

    // The customer the transaction belongs to

    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    // The customers the transaction belongs to

    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    // The organization the resource belongs to

    @SerializedName("org")
    val org: UNOrg?)
