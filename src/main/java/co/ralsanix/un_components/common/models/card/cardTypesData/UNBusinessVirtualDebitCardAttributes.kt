/*
 * Gson-mapped attributes of a business virtual debit card, keyed by the same JSON names as its
 * properties.
 */
package co.ralsanix.un_components.common.models.card.cardTypesData

import co.ralsanix.un_components.common.models.card.UNCardStatus

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * As a data class, equals and hashCode compare all four fields.
 */
data class UNBusinessVirtualDebitCardAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("last4Digits") val last4Digits: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("status") val status: UNCardStatus
)
