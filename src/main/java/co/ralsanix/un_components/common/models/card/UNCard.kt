/*
 * Models a card as one of six kinds, each a data class with the same three fields: a card type, an
 * id string, and an attributes object whose class is specific to that kind. The SerializedName
 * annotations tell Gson which JSON keys fill those fields. Because the class is sealed, a when
 * over UNCard can cover all six kinds exhaustively, and adding a kind means every such when must
 * handle it.
 */
package co.ralsanix.un_components.common.models.card

import co.ralsanix.un_components.common.models.card.cardTypesData.UNBusinessCreditCardAttributes
import co.ralsanix.un_components.common.models.card.cardTypesData.UNBusinessDebitCardAttributes
import co.ralsanix.un_components.common.models.card.cardTypesData.UNBusinessVirtualCreditCardAttributes
import co.ralsanix.un_components.common.models.card.cardTypesData.UNBusinessVirtualDebitCardAttributes
import co.ralsanix.un_components.common.models.card.cardTypesData.UNIndividualDebitCardAttributes
import co.ralsanix.un_components.common.models.card.cardTypesData.UNIndividualVirtualDebitCardAttributes

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks that the type field matches the subclass, so a UNBusinessDebitCard can hold
 * any UNCardType value.
 */
sealed class UNCard {
    data class UNIndividualVirtualDebitCard(
        @SerializedName("type") val type: UNCardType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNIndividualVirtualDebitCardAttributes,
    ) : UNCard()

    data class UNIndividualDebitCard(
        @SerializedName("type") val type: UNCardType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNIndividualDebitCardAttributes,
    ) : UNCard()

    data class UNBusinessVirtualDebitCard(
        @SerializedName("type") val type: UNCardType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBusinessVirtualDebitCardAttributes,
    ) : UNCard()

    data class UNBusinessVirtualCreditCard(
        @SerializedName("type") val type: UNCardType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBusinessVirtualCreditCardAttributes,
    ) : UNCard()

    data class UNBusinessDebitCard(
        @SerializedName("type") val type: UNCardType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBusinessDebitCardAttributes,
    ) : UNCard()

    /**
     * As with its siblings, equals, hashCode and copy are generated by the data class from type,
     * id and attributes together.
     */
    data class UNBusinessCreditCard(
        @SerializedName("type") val type: UNCardType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBusinessCreditCardAttributes,
    ) : UNCard()
}
