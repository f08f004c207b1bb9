/*
 * Models one account resource, pairing its type and id with the nested attribute and relationship
 * objects, each read from the JSON key in its annotation.
 */
package co.ralsanix.un_components.common.models.Account

import com.google.gson.annotations.SerializedName
import co.ralsanix.un_components.common.models.account.UNAccountType

data class UNAccountData(
    @SerializedName("type")
    val type: UNAccountType,
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: UNAccountAttributes,
    @SerializedName("relationships")
    val relationships: UNAccountRelationships
)
