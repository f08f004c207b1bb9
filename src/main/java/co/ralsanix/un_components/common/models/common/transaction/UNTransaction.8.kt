package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRewardTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRewardTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSettlementTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSettlementTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSponsoredInterestTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSponsoredInterestTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNWireTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNWireTransactionRelationships

import com.google.gson.annotations.SerializedName

// Transaction variants (reward, settlement, sponsored interest and wire), each
// holding a type, an id, attributes and relationships.
public sealed class UNTransaction {

    public data class UNRewardTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNRewardTransactionAttributes,
        @SerializedName("relationships") val relationships: UNRewardTransactionRelationships
    ) : UNTransaction()

    /**
     * equals and hashCode cover all four properties, so two objects sharing an id but differing in
     * attributes are not equal.
     */
    public data class UNSettlementTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNSettlementTransactionAttributes,
        @SerializedName("relationships") val relationships: UNSettlementTransactionRelationships
    ) : UNTransaction()

    public data class UNSponsoredInterestTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNSponsoredInterestTransactionAttributes,
        @SerializedName("relationships") val relationships: UNSponsoredInterestTransactionRelationships
    ) : UNTransaction()

    /**
     * Because the class is sealed, a new variant makes every exhaustive when over UNTransaction
     * fail to compile until it is handled.
     */
    public data class UNWireTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNWireTransactionAttributes,
        @SerializedName("relationships") val relationships: UNWireTransactionRelationships
    ) : UNTransaction()
}
