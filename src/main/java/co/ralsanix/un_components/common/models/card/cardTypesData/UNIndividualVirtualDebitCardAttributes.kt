/*
 * Holds an individual virtual debit card's creation time, last four digits, expiration string and
 * status, each filled by Gson from the JSON key named beside it.
 */
package co.ralsanix.un_components.common.models.card.cardTypesData

import co.ralsanix.un_components.common.models.card.UNCardStatus

import com.google.gson.annotations.SerializedName

import java.util.Date

data class UNIndividualVirtualDebitCardAttributes(
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("last4Digits")
    val last4Digits: String,
    @SerializedName("expirationDate")
    val expirationDate: String,
    @SerializedName("status")
    val status: UNCardStatus,
)
