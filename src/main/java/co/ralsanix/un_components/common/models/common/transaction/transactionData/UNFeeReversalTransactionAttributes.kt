package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The  Fee Reversal Transaction Attributes for the API
 *
 * @property createdAt creation date of the transaction
 * @property amount amount of the transaction
 * @property direction direction of the transaction
 * @property balance balance at time of the transaction
 * @property summary summary of the transaction
 */
data class UNFeeReversalTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String
)
