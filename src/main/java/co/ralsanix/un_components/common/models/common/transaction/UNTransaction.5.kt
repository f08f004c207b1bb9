package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterchangeShareTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterchangeShareTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestShareTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestShareTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNNegativeBalanceCoverageTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNNegativeBalanceCoverageTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNOriginatedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNOriginatedAchTransactionRelationships
import com.google.gson.annotations.SerializedName

/**
 * Sealed so that a `when` over a transaction can be exhaustive, and adding a subclass makes such
 * `when` expressions fail to compile until they handle it. Gson cannot create this abstract base
 * type itself, so the concrete subclass has to be chosen when the JSON is parsed.
 */
sealed class UNTransaction {

    /**
     * Each subclass follows the JSON:API resource object layout ("type", "id", "attributes",
     * "relationships"), and only the attributes and relationships classes differ. Gson sets fields
     * without running Kotlin's null checks, so a missing key leaves a non-null property null at
     * runtime.
     */
    data class UNOriginatedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNOriginatedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNOriginatedAchTransactionRelationships,
    ) : UNTransaction()

    data class UNInterchangeShareTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNInterchangeShareTransactionAttributes,
        @SerializedName("relationships") val relationships: UNInterchangeShareTransactionRelationships,
    ) : UNTransaction()

    data class UNInterestShareTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNInterestShareTransactionAttributes,
        @SerializedName("relationships") val relationships: UNInterestShareTransactionRelationships,
    ) : UNTransaction()

    data class UNInterestTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNInterestTransactionAttributes,
        @SerializedName("relationships") val relationships: UNInterestTransactionRelationships,
    ) : UNTransaction()

    data class UNNegativeBalanceCoverageTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNNegativeBalanceCoverageTransactionAttributes,
        @SerializedName("relationships") val relationships: UNNegativeBalanceCoverageTransactionRelationships,
    ) : UNTransaction()
}
