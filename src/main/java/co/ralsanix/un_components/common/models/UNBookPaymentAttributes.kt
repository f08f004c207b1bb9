/*
 * Carries a book payment's attribute fields as Gson maps them, with only reason and tags nullable.
 */
package co.ralsanix.un_components.common.models

import paymentmodels.UNPaymentTags

import com.google.gson.annotations.SerializedName

import java.util.Date

data class UNBookPaymentAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("description") val description: String,
    @SerializedName("status") val status: UNPaymentStatus,
    @SerializedName("reason") val reason: String?,
    @SerializedName("tags") val tags: UNPaymentTags?
)
