/*
 * Holds a release transaction's attributes as Gson reads them: creation time, amount, direction,
 * balance and summary.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount and balance remain unparsed strings; createdAt becomes a Date according to the Gson
 * instance's date settings.
 */
data class UNReleaseTransactionAttributes(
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
