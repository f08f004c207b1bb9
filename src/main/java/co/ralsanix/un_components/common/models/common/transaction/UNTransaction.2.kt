package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBillPayTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBillPayTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBookTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBookTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardReversalTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardReversalTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCashDepositTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCashDepositTransactionRelationships
import com.google.gson.annotations.SerializedName

// Transaction variants, each holding a type, an id, attributes and relationships.
sealed class UNTransaction {
    data class UNBillPayTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNBillPayTransactionAttributes,
        @SerializedName("relationships")val relationships: UNBillPayTransactionRelationships,
    ): UNTransaction()

    /**
     * Data class equality covers all four fields, so two objects with one id but different
     * attributes are unequal.
     */
    data class UNBookTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNBookTransactionAttributes,
        @SerializedName("relationships")val relationships: UNBookTransactionRelationships,
    ): UNTransaction()

    /**
     * Gson can fill these fields without running the constructor, so a missing key may leave a
     * non-null property holding null.
     */
    data class UNCardReversalTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNCardReversalTransactionAttributes,
        @SerializedName("relationships")val relationships: UNCardReversalTransactionRelationships,
    ): UNTransaction()

    /**
     * Gson does not choose a subclass from type, so the caller must decode into the matching
     * variant.
     */
    data class UNCardTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNCardTransactionAttributes,
        @SerializedName("relationships")val relationships: UNCardTransactionRelationships,
    ): UNTransaction()

    /**
     * A new variant breaks exhaustive when expressions over UNTransaction until they handle it.
     */
    data class UNCashDepositTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNCashDepositTransactionAttributes,
        @SerializedName("relationships")val relationships: UNCashDepositTransactionRelationships,
    ): UNTransaction()
}
