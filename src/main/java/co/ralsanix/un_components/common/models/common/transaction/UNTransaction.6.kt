package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentAdvanceTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentAdvanceTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentCanceledTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentCanceledTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPurchaseTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPurchaseTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReceivedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReceivedAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReleaseTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReleaseTransactionRelationships

import com.google.gson.annotations.SerializedName

// Each transaction variant holds a type, an id, attributes and relationships.
sealed class UNTransaction {
    /**
     * UNTransaction - PaymentAdvance
     */
    data class UNPaymentAdvanceTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNPaymentAdvanceTransactionAttributes,
        @SerializedName("relationships") val relationships: UNPaymentAdvanceTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - PaymentCanceled
     */
    data class UNPaymentCanceledTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNPaymentCanceledTransactionAttributes,
        @SerializedName("relationships") val relationships: UNPaymentCanceledTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - Purchase
     */
    data class UNPurchaseTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNPurchaseTransactionAttributes,
        @SerializedName("relationships") val relationships: UNPurchaseTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - ReceivedAch
     */
    data class UNReceivedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReceivedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReceivedAchTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - Release
     */
    data class UNReleaseTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReleaseTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReleaseTransactionRelationships
    ) : UNTransaction()
}
