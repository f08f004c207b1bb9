/*
 * Ties a credit account to its customer and org, as Gson-mapped JSON relationships.
 */
package co.ralsanix.un_components.common.models.account

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import com.google.gson.annotations.SerializedName

/**
 * Both links are declared non-null.
 */
data class UNCreditAccountRelationships(
    @SerializedName("customer") val customer: UNRelationshipsCustomer,
    @SerializedName("org") val org: UNOrg
)
