/*
 * Holds one wire payment resource as Gson reads it; unlike the check deposit record, its type tag
 * has no default and must be supplied.
 */
package co.ralsanix.un_components.common.models.wirePayment

import com.google.gson.annotations.SerializedName

data class UNWirePaymentData(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: UNWirePaymentAttributes,
    @SerializedName("relationships") val relationships: UNWirePaymentRelationships
)
