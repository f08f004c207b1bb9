/*
 * Pairs a card's id and type with its details, each read from its JSON key.
 */
package co.ralsanix.un_components.common.models

import com.google.gson.annotations.SerializedName

data class UNCardData(
    @SerializedName("type") val type: CardType,
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: UNCardDetails
)
