/*
 * Holds the createdAt, amount, direction, balance and summary of a card reversal transaction,
 * mapped by Gson from JSON keys of the same names.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the book attributes, it has no counterparty or tags.
 */
data class UNCardReversalTransactionAttributes(
    @field:SerializedName("createdAt")
    val createdAt: Date,

    @field:SerializedName("amount")
    val amount: String,

    @field:SerializedName("direction")
    val direction: UNDirection,

    @field:SerializedName("balance")
    val balance: String,

    @field:SerializedName("summary")
    val summary: String,
)
