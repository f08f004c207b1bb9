/*
 * Gson-mapped attributes of a transaction. Each field is read from the JSON key named in its
 * SerializedName, and amount and balance stay strings.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only tags is declared nullable, so it is the one field typed to allow an absent key.
 */
data class UNDishonoredAchTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String,

    @SerializedName("tags") val tags: Map<String, String>?,
)
