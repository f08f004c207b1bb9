/*
 * Holds an account's attribute block as Gson maps it from JSON, with each property read from the
 * key named in its annotation. It is the attributes part of UNAccountData, has no logic of its
 * own, and its data-class equality and copy cover every property.
 */
package co.ralsanix.un_components.common.models.Account

import tags.Tags
import accountnumbers.EducationService
import com.google.gson.annotations.SerializedName
import java.util.Date
import co.ralsanix.un_components.common.models.account.UNAccountStatus
import co.ralsanix.un_components.common.models.account.UNFraudReason

/**
 * Gson fills these fields reflectively and ignores Kotlin nullability, so a key missing from the
 * JSON leaves even a non-null property such as name or balance null.
 */
data class UNAccountAttributes(
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("creditTerms")
    val creditTerms: String?,
    @SerializedName("depositProduct")
    val depositProduct: String?,
    @SerializedName("routingNumber")
    val routingNumber: String?,
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("maskedAccountNumber")
    val maskedAccountNumber: String?,
    @SerializedName("secondaryAccountNumber")
    val secondaryAccountNumber: EducationService?,
    @SerializedName("creditLimit")
    val creditLimit: Double?,
    @SerializedName("tags")
    val tags: Tags,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("hold")
    val hold: Double,
    @SerializedName("reserve")
    val reserve: Double?,
    @SerializedName("available")
    val available: Double,
    @SerializedName("overdraftLimit")
    val overdraftLimit: Double?,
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
    @SerializedName("isOverdrawnWithinLimit")
    val isOverdrawnWithinLimit: Boolean?
)
