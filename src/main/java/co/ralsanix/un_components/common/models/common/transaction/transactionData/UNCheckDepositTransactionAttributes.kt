/*
 * Carries five JSON attributes bound by Gson's @SerializedName, in the same shape as the cash
 * deposit attributes.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Data class equality compares all five values, including createdAt and the string amount.
 */
data class UNCheckDepositTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String
)
