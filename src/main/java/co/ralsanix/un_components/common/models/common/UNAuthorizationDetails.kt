package co.ralsanix.un_components.common.models.Common

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * UNAuthorizationDetails represents the details of an authorization resource object.
 */
data class UNAuthorizationDetails(
    /** The card network */
    @SerializedName("cardNetwork")
    val cardNetwork: String,
    /** Date and time of the authorization resource object creation */
    @SerializedName("createdAt")
    val createdAt: Date,
    /** Amount of the authorization */
    @SerializedName("amount")
    val amount: String,
    /** Merchant information, if present */
    @SerializedName("merchant")
    val merchant: UNAuthorizationMerchant?,
    /** Last four digits of the card associated with the authorization */
    @SerializedName("cardLast4Digits")
    val cardLast4Digits: String,
    /** Whether the payment is a recurring payment */
    @SerializedName("recurring")
    val recurring: Boolean,
    @SerializedName("summary")
    val summary: String
)
