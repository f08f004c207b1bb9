package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * This class represents the attributes of a negative balance coverage transaction.
 * @property createdAt The date / time when the resource was created.
 * @property amount The transaction amount.
 * @property direction The transaction's direction.
 * @property balance The balance as of this transaction.
 * @property summary The transaction summary.
 */
data class UNNegativeBalanceCoverageTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String,
)
