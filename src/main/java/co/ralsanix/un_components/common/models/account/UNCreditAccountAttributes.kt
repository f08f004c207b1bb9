/*
 * Holds a credit account's attributes as data read from JSON through Gson, each field bound to the
 * key named in its SerializedName annotation, so renaming a property leaves the JSON key
 * unchanged.
 */
package co.ralsanix.un_components.common.models.account

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only updatedAt and the four reason fields (closeReason, fraudReason, closeReasonText,
 * freezeReason) are nullable; every amount is a Double and tags is a string-to-string map.
 */
data class UNCreditAccountAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("updatedAt") val updatedAt: Date?,
    @SerializedName("name") val name: String,
    @SerializedName("creditTerms") val creditTerms: String,
    @SerializedName("balance") val balance: Double,
    @SerializedName("hold") val hold: Double,
    @SerializedName("reserve") val reserve: Double,
    @SerializedName("available") val available: Double,
    @SerializedName("creditLimit") val creditLimit: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("tags") val tags: Map<String, String>,
    @SerializedName("status") val status: UNAccountStatus,
    @SerializedName("closeReason") val closeReason: String?,
    @SerializedName("fraudReason") val fraudReason: UNFraudReason?,
    @SerializedName("closeReasonText") val closeReasonText: String?,
    @SerializedName("freezeReason") val freezeReason: String?,
)
