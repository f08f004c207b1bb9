package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * amount and balance are strings and must be parsed before arithmetic. Gson can leave an absent
 * field null despite the non-null type.
 */
data class UNAtmTransactionAttributes(
    // Creation time of the transaction.
    @SerializedName("createdAt")
    val createdAt: Date,
    // Transaction amount.
    @SerializedName("amount")
    val amount: String,
    // Direction of the transaction.
    @SerializedName("direction")
    val direction: UNDirection,
    // Balance of the account.
    @SerializedName("balance")
    val balance: String,
    // Main details about the transaction.
    @SerializedName("summary")
    val summary: String
)
