/*
 * Groups a book payment's id, attributes and relationships into one record.
 */
package co.ralsanix.un_components.common.models

import com.google.gson.annotations.SerializedName

data class UNBookPaymentData(
    @SerializedName("type") val type: String = "bookPayment",
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: UNBookPaymentAttributes,
    @SerializedName("relationships") val relationships: UNBookPaymentRelationships
)
