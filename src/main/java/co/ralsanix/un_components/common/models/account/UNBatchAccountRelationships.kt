/*
 * Holds the relationships of a batch account, which here is only the org that Gson parses from the
 * "org" key.
 */
package co.ralsanix.un_components.common.models.account

import co.ralsanix.un_components.common.models.common.UNOrg

import com.google.gson.annotations.SerializedName

data class UNBatchAccountRelationships
    (
    @SerializedName("org")
    val org: UNOrg,
) {
}
