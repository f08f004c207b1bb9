/*
 * Holds the attributes of a canceled payment transaction, decoded by Gson under each
 * @SerializedName key.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the other attribute classes here it has no tags field, and every field is typed non-null.
 */
data class UNPaymentCanceledTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String
)
