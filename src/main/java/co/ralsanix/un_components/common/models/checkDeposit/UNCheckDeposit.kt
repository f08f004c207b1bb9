/*
 * Wraps one check deposit as a type tag, id, attributes and relationships read by Gson; the
 * "checkDeposit" type default only covers Kotlin constructor calls that omit it.
 */
package co.ralsanix.un_components.common.models.checkDeposit

import com.google.gson.annotations.SerializedName

data class UNCheckDeposit(
    @SerializedName("type")
    val type: String = "checkDeposit",
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: UNCheckDepositAttributes,
    @SerializedName("relationships")
    val relationships: UNCheckDepositRelationships
)
