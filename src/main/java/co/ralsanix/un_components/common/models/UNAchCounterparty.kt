/*
 * Holds an ACH counterparty's name, account and routing numbers, and account type, each bound to
 * its JSON key.
 */
package co.ralsanix.un_components.common.models

import com.google.gson.annotations.SerializedName

data class UNAchCounterparty(
    @SerializedName("name") val name: String,
    @SerializedName("accountNumber") val accountNumber: String,
    @SerializedName("routingNumber") val routingNumber: String,
    @SerializedName("accountType") val accountType: UNPaymentAccountType
)
