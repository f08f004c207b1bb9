package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRepaidPaymentAdvanceTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRepaidPaymentAdvanceTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedCheckDepositTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedCheckDepositTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedReceivedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedReceivedAchTransactionRelationships

import com.google.gson.annotations.SerializedName

/**
 * Each subclass has the same four JSON keys: "type", "id", "attributes" and "relationships". Gson
 * cannot create an abstract class itself, so a concrete subclass must be chosen before parsing,
 * for example from the "type" value. Gson fills these fields without calling the constructor, so a
 * missing key can leave a non-null property holding null.
 */
sealed class UNTransaction {

    // Repaid payment advances
    data class UNRepaidPaymentAdvanceTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNRepaidPaymentAdvanceTransactionAttributes,
        @SerializedName("relationships") val relationships: UNRepaidPaymentAdvanceTransactionRelationships
    ) : UNTransaction()

    // Returns
    data class UNReturnedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReturnedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReturnedAchTransactionRelationships
    ) : UNTransaction()

    // Returned check deposits
    data class UNReturnedCheckDepositTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReturnedCheckDepositTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReturnedCheckDepositTransactionRelationships
    ) : UNTransaction()

    /**
     * The "type" field is read from the input and never checked against this subclass, so the two
     * can disagree.
     */
    data class UNReturnedReceivedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReturnedReceivedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReturnedReceivedAchTransactionRelationships
    ) : UNTransaction()

}
