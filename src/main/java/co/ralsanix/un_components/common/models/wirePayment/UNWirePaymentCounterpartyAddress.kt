package co.ralsanix.un_components.common.models.wirePayment

import com.google.gson.annotations.SerializedName

/**
 * Represents the counterparty address for a wire payment.
 */
data class UNWirePaymentCounterpartyAddress(
    @SerializedName("street") val street: String,
    @SerializedName("street2") val street2: String?,  // Line 2
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String?,
    @SerializedName("postalCode") val postalCode: String,
    @SerializedName("country") val country: String?
)
