/*
 * Holds one check deposit resource as Gson reads it: a type tag, an id, and nested attributes and
 * relationships; type defaults to "checkDeposit" when built in Kotlin without one.
 */
package co.ralsanix.un_components.common.models.checkDeposit

import com.google.gson.annotations.SerializedName

data class UNCheckDepositData(
    @SerializedName("type") val type: String = "checkDeposit",
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: UNCheckDepositAttributes,
    @SerializedName("relationships") val relationships: UNCheckDepositRelationships
)
