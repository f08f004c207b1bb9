/*
 * Gson-mapped attributes of a business debit card, with JSON keys identical to the property names.
 */
package co.ralsanix.un_components.common.models.card.cardTypesData

import co.ralsanix.un_components.common.models.card.UNCardStatus

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Gson sets fields by reflection, so a key absent from the JSON leaves that property null.
 */
data class UNBusinessDebitCardAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("last4Digits") val last4Digits: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("status") val status: UNCardStatus
)
