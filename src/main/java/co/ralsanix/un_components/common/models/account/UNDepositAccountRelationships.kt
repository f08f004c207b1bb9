/*
 * Holds a deposit account's links to its customer or customers and its org, as read by Gson.
 */
package co.ralsanix.un_components.common.models.account

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * Only org is non-null, so callers must handle a missing customer or customers.
 */
data class UNDepositAccountRelationships(@SerializedName("customer") val customer: UNRelationshipsCustomer?,
                                         @SerializedName("customers") val customers: UNRelationshipsCustomers?,
                                         @SerializedName("org") val org: UNOrg)
