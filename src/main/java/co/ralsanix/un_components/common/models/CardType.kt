/*
 * Lists four card kinds, each mapped by Gson's SerializedName to the string it has in JSON, and
 * sorts them as business or not and virtual or not.
 */
package co.ralsanix.un_components.common.models

import com.google.gson.annotations.SerializedName

/**
 * The different types of card.
 */
enum class CardType {
    @SerializedName("individualVirtualDebitCard")
    IndividualVirtualCard,

    @SerializedName("individualDebitCard")
    IndividualCard,

    @SerializedName("businessVirtualDebitCard")
    BusinessVirtualCard,

    @SerializedName("businessDebitCard")
    BusinessCard;

    /**
     * True for both business kinds, whether virtual or not.
     */
    fun isBusinessCard(): Boolean = listOf(
        BusinessCard,
        BusinessVirtualCard,
    ).contains(this)

    /**
     * True for the virtual kind of each owner, individual or business.
     */
    fun isVirtualCard(): Boolean = listOf(
        IndividualVirtualCard,
        BusinessVirtualCard,
    ).contains(this)
}
