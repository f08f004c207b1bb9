/*
 * Holds the core attributes of a card transaction as Gson reads them from JSON, with the same
 * fields as the card reversal attributes.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * How the createdAt text is parsed into a Date depends on the Gson setup that reads it.
 */
data class UNCardTransactionAttributes(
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
