/*
 * Holds a wire payment's attributes as Gson reads them from JSON keys named like each property:
 * creation time, amount, direction, status, description and counterparty details.
 */
package co.ralsanix.un_components.common.models.wirePayment

import co.ralsanix.un_components.common.models.common.UNDirection
import co.ralsanix.un_components.common.models.common.UNPaymentStatus
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only reason and tags are declared nullable; tags is a flat string-to-string map, and amount is a
 * plain Int with no unit stated here.
 */
data class UNWirePaymentAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: Int,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("description") val description: String,
    @SerializedName("status") val status: UNPaymentStatus,
    @SerializedName("counterparty") val counterparty: UNWirePaymentCounterparty,
    @SerializedName("reason") val reason: String?,
    @SerializedName("tags") val tags: Map<String, String>?
)
