package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNChargebackTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNChargebackTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCheckDepositTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCheckDepositTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentReturnedTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentReturnedTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentTransactionRelationships
import com.google.gson.annotations.SerializedName

// Transaction variants, one data class per transaction type: chargeback, check deposit
// and customer repayment (returned or not).
sealed class UNTransaction {
    data class UNChargebackTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNChargebackTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNChargebackTransactionRelationships
    ): UNTransaction()

    /**
     * The type field keeps whatever value was decoded; nothing here ties it to the variant that
     * holds it.
     */
    data class UNCheckDepositTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNCheckDepositTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNCheckDepositTransactionRelationships
    ): UNTransaction()

    /**
     * Returned repayments have their own attribute and relationship types, so a when over
     * UNTransaction handles this variant apart from UNCustomerRepaymentTransaction.
     */
    data class UNCustomerRepaymentReturnedTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNCustomerRepaymentReturnedTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNCustomerRepaymentReturnedTransactionRelationships
    ): UNTransaction()

    /**
     * Data class equality and hashing cover all four fields, so two copies with the same id but
     * different attributes are unequal.
     */
    data class UNCustomerRepaymentTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNCustomerRepaymentTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNCustomerRepaymentTransactionRelationships
    ): UNTransaction()
    
}
