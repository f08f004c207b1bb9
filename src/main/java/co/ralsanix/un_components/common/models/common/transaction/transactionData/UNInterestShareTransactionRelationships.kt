package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * This class represents the relationships of an interest share transaction.
 * @property customer The customer key in this response.
 * @property customers The customers key in this response.
 * @property org The organization key in this response.
 */
data class UNInterestShareTransactionRelationships(
    @SerializedName("customer") val customer: UNRelationshipsCustomer?,
    @SerializedName("customers") val customers: UNRelationshipsCustomers?,
    @SerializedName("org") val org: UNOrg?,
)
