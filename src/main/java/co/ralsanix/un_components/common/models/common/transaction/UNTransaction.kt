package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAccountLowBalanceClosureTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAccountLowBalanceClosureTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAdjustmentTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAdjustmentTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAtmTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAtmTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBankRepaymentTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBankRepaymentTransactionRelationships

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a `when` over UNTransaction can be exhaustive, and adding a subtype makes such `when`
 * expressions fail to compile until they handle it. Plain Gson cannot build this abstract class
 * itself, so a concrete subclass must be picked before the fields are filled.
 */
sealed class UNTransaction {

    /**
     * Transaction types
     */
    data class UNAccountLowBalanceClosureTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNAccountLowBalanceClosureTransactionAttributes,
        @SerializedName("relationships") val relationships: UNAccountLowBalanceClosureTransactionRelationships
    ) : UNTransaction()

    /**
     * The `type` value is stored as read, and nothing here checks it against the subclass. If Gson
     * skips the constructor, a missing JSON key can leave a non-null property null.
     */
    data class UNAdjustmentTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNAdjustmentTransactionAttributes,
        @SerializedName("relationships") val relationships: UNAdjustmentTransactionRelationships
    ) : UNTransaction()

    data class UNAtmTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNAtmTransactionAttributes,
        @SerializedName("relationships") val relationships: UNAtmTransactionRelationships
    ) : UNTransaction()

    data class UNBankRepaymentTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBankRepaymentTransactionAttributes,
        @SerializedName("relationships") val relationships: UNBankRepaymentTransactionRelationships
    ) : UNTransaction()

}
