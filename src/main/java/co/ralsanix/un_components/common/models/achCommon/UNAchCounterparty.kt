/*
 * Describes the bank account on the other side of an ACH payment, mapped from JSON keys by Gson,
 * with all four fields declared non-null.
 */
package co.ralsanix.un_components.common.models.achCommon

import co.ralsanix.un_components.common.models.common.UNPaymentAccountType
import com.google.gson.annotations.SerializedName

data class UNAchCounterparty(
    @SerializedName("name")
    val name: String,
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("routingNumber")
    val routingNumber: String,
    @SerializedName("accountType")
    val accountType: UNPaymentAccountType,
)
