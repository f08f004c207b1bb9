package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNCommonRelationships
import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Account is the one required link and payment is optional. Gson fills fields without Kotlin's
 * null checks, so an absent account key still produces null despite the type.
 */
data class UNCustomerRepaymentTransactionRelationships(

    // The account the transaction belongs to

    @SerializedName("account")
    val account: UNCommonRelationships,

    // The customer the transaction belongs to

    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    // The customers the transaction belongs to

    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    // The organization the resource belongs to

    @SerializedName("org")
    val org: UNOrg?,

    // The payment the customer repayment references

    @SerializedName("payment")
    val payment: UNCommonRelationships?)
