/*
 * Models a payment as one of three kinds, ACH, book or wire, each pairing a type and id with
 * attributes and relationships specific to that kind, while the SerializedName keys give each
 * field its JSON name for Gson.
 */
package co.ralsanix.un_components.common.models.common

import co.ralsanix.un_components.common.models.achCommon.UNACHPaymentAttributes
import co.ralsanix.un_components.common.models.achCommon.UNACHPaymentRelationships
import co.ralsanix.un_components.common.models.bookPayment.UNBookPaymentAttributes
import co.ralsanix.un_components.common.models.bookPayment.UNBookPaymentRelationships
import co.ralsanix.un_components.common.models.wirePayment.UNWirePaymentAttributes
import co.ralsanix.un_components.common.models.wirePayment.UNWirePaymentRelationships

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, a when over UNPayment that covers all three subclasses needs no
 * else branch.
 */
sealed class UNPayment {
    /**
     * ACH kind, whose attributes and relationships come from the achCommon models.
     */
    data class UNACHPayment(
        @SerializedName("type")
        val type: UNPaymentType,
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: UNACHPaymentAttributes,
        @SerializedName("relationships")
        val relationships: UNACHPaymentRelationships,
    ) : UNPayment()

    /**
     * Book kind, using the bookPayment models.
     */
    data class UNBookPayment(
        @SerializedName("type")
        val type: UNPaymentType,
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: UNBookPaymentAttributes,
        @SerializedName("relationships")
        val relationships: UNBookPaymentRelationships,
    ) : UNPayment()

    /**
     * Wire kind, using the wirePayment models.
     */
    data class UNWirePayment(
        @SerializedName("type")
        val type: UNPaymentType,
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: UNWirePaymentAttributes,
        @SerializedName("relationships")
        val relationships: UNWirePaymentRelationships,
    ) : UNPayment()
}
