/*
 * Card summary that Gson fills from the JSON keys named in the annotations: creation time, last
 * four digits, expiry and status.
 */
package co.ralsanix.un_components.common.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class UNCardDetails(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("last4Digits") val last4Digits: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("status") val status: String
)
