/*
 * Holds the attributes of one account in a batch, with each property bound through Gson's
 * @SerializedName to the JSON key of the same name. The class has no logic of its own, so Gson
 * fills the fields when it parses the data.
 */
package co.ralsanix.un_components.common.models.account

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The class computes no link between balance, hold, reserve and available, so each keeps the value
 * it was parsed with. The nullable fields, such as accountNumber, closeReason and tags, stay null
 * when their keys are absent.
 */
data class UNBatchAccountAttributes
    (
    @SerializedName("createdAt")
    val createdAt: Date,

    @SerializedName("updatedAt")
    val updatedAt: Date?,

    @SerializedName("name")
    val name: String,

    @SerializedName("depositProduct")
    val depositProduct: String,

    @SerializedName("routingNumber")
    val routingNumber: String,

    @SerializedName("accountNumber")
    val accountNumber: String?,

    @SerializedName("maskedAccountNumber")
    val maskedAccountNumber: String?,

    @SerializedName("balance")
    val balance: Double,

    @SerializedName("hold")
    val hold: Double,

    @SerializedName("reserve")
    val reserve: Double,

    @SerializedName("available")
    val available: Double,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("status")
    val status: UNAccountStatus,

    @SerializedName("closeReason")
    val closeReason: String?,

    @SerializedName("fraudReason")
    val fraudReason: UNFraudReason?,

    @SerializedName("closeReasonText")
    val closeReasonText: String?,

    @SerializedName("freezeReason")
    val freezeReason: String?,

    @SerializedName("tags")
    val tags: Map<String, String>?,
) {
}
