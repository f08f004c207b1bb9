/*
 * Holds the attributes of a payment advance transaction, decoded by Gson under each
 * @SerializedName key.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * It has the same fields as UNOriginatedAchTransactionAttributes but no counterparty, and only
 * tags is nullable.
 */
data class UNPaymentAdvanceTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("tags") val tags: Map<String, String>?
)
