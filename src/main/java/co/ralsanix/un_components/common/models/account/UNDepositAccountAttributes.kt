/*
 * Holds the attribute block of a deposit account as Gson reads it from JSON, with each property
 * bound to the key named in its SerializedName annotation. It has no logic of its own. Nullable
 * properties mark keys that may be missing or null, while UNSecondaryAccountNumber and
 * UNFraudReason come in as a nested object and an enum value.
 */
package co.ralsanix.un_components.common.models.account

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All money amounts (balance, hold, reserve, available, overdraftLimit) are plain Doubles with no
 * rounding or unit applied here, and the currency string sits beside them. closeReason and
 * freezeReason stay free strings, unlike the typed fraudReason. As a data class, equals and copy
 * cover all twenty-one properties, tags map included.
 */
data class UNDepositAccountAttributes(@SerializedName("createdAt") val createdAt: Date,
                                      @SerializedName("updatedAt") val updatedAt: Date?,
                                      @SerializedName("name") val name: String,
                                      @SerializedName("depositProduct") val depositProduct: String,
                                      @SerializedName("routingNumber") val routingNumber: String,
                                      @SerializedName("accountNumber") val accountNumber: String,
                                      @SerializedName("maskedAccountNumber") val maskedAccountNumber: String?,
                                      @SerializedName("secondaryAccountNumber") val secondaryAccountNumber: UNSecondaryAccountNumber?,
                                      @SerializedName("balance") val balance: Double,
                                      @SerializedName("hold") val hold: Double,
                                      @SerializedName("reserve") val reserve: Double,
                                      @SerializedName("available") val available: Double,
                                      @SerializedName("overdraftLimit") val overdraftLimit: Double?,
                                      @SerializedName("currency") val currency: String,
                                      @SerializedName("tags") val tags: Map<String, String>,
                                      @SerializedName("status") val status: UNAccountStatus,
                                      @SerializedName("closeReason") val closeReason: String?,
                                      @SerializedName("fraudReason") val fraudReason: UNFraudReason?,
                                      @SerializedName("closeReasonText") val closeReasonText: String?,
                                      @SerializedName("freezeReason") val freezeReason: String?,
                                      @SerializedName("isOverdrawnWithinLimit") val isOverdrawnWithinLimit: Boolean?)
