/*
 * Gson-mapped attributes of a transaction, read from the JSON keys named in each SerializedName.
 * Amount and balance are kept as strings.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * There is no tags field here, so Gson skips any tags key in the JSON instead of storing it.
 */
data class UNDisputeSettlementTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String,
)
