/*
 * Gson-mapped attributes of a business virtual credit card, with the same keys and types as the
 * other card-attribute classes.
 */
package co.ralsanix.un_components.common.models.card.cardTypesData

import co.ralsanix.un_components.common.models.card.UNCardStatus

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * createdAt becomes a Date while expirationDate keeps its text form.
 */
data class UNBusinessVirtualCreditCardAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("last4Digits") val last4Digits: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("status") val status: UNCardStatus
)
