/*
 * Gson-mapped attributes of a bank repayment transaction, read from JSON keys matching each
 * property name.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount, balance and paidForDate are kept as unparsed strings; tags alone is nullable.
 */
data class UNBankRepaymentTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("paidForDate") val paidForDate: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("tags") val tags: Map<String, String>?,
)
