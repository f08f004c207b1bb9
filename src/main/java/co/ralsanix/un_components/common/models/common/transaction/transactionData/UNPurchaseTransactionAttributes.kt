/*
 * Holds a purchase transaction's attributes as Gson reads them: creation time, amount, direction,
 * running balance and summary text.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount and balance stay strings, so callers parse them; createdAt is parsed using the Gson
 * instance's date format.
 */
data class UNPurchaseTransactionAttributes(
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("direction")
    val direction: UNDirection,
    @SerializedName("balance")
    val balance: String,
    @SerializedName("summary")
    val summary: String
)
