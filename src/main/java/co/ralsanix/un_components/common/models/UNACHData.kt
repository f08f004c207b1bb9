/*
 * Wraps an ACH payment as a resource with type, id, attributes and relationships.
 */
package co.ralsanix.un_components.common.models

import com.google.gson.annotations.SerializedName

data class UNACHData(
    @SerializedName("type")
    val type: String = "achPayment",
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: UNACHAttributes,
    @SerializedName("relationships")
    val relationships: UNACHRelationships,
)
