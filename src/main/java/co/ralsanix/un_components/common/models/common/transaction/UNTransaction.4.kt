package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDishonoredAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDishonoredAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeSettlementTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeSettlementTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeReversalTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeReversalTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeTransactionRelationships
import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when expression over UNTransaction that covers these five subclasses needs no else
 * branch, and adding a subclass breaks such expressions until it is handled. Gson cannot pick a
 * subclass by itself, so the concrete class must be chosen before parsing.
 */
sealed class UNTransaction {

    /**
     * The serialized names bind the JSON keys type, id, attributes and relationships. Gson fills
     * fields without calling this constructor, so a missing key leaves a non-null property null.
     */
    data class UNDishonoredAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDishonoredAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNDishonoredAchTransactionRelationships
    ) : UNTransaction()

    /**
     * Same four keys; subclasses differ only in their attributes and relationships types.
     */
    data class UNDisputeSettlementTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDisputeSettlementTransactionAttributes,
        @SerializedName("relationships") val relationships: UNDisputeSettlementTransactionRelationships
    ) : UNTransaction()

    data class UNDisputeTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDisputeTransactionAttributes,
        @SerializedName("relationships") val relationships: UNDisputeTransactionRelationships
    ) : UNTransaction()

    data class UNFeeReversalTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNFeeReversalTransactionAttributes,
        @SerializedName("relationships") val relationships: UNFeeReversalTransactionRelationships
    ) : UNTransaction()

    data class UNFeeTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNFeeTransactionAttributes,
        @SerializedName("relationships") val relationships: UNFeeTransactionRelationships
    ) : UNTransaction()

}
