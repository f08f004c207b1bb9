/*
 * Gson model of the other side of a wire payment, with name, bank numbers and a nested address.
 */
package co.ralsanix.un_components.common.models.wirePayment

import co.ralsanix.un_components.common.models.common.UNAddress
import com.google.gson.annotations.SerializedName

/**
 * Routing and account numbers are strings, so leading zeros are kept.
 */
data class UNWirePaymentCounterparty(
    @SerializedName("name") val name: String,
    @SerializedName("routingNumber") val routingNumber: String,
    @SerializedName("accountNumber") val accountNumber: String,
    @SerializedName("address") val address: UNAddress,
)
