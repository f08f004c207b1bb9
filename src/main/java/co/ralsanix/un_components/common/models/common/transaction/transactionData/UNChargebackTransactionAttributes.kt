/*
 * Carries the same five attributes as the deposit models plus a counterparty and optional tags,
 * each bound to its JSON key through Gson's @SerializedName.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.achCommon.UNAchCounterparty
import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only tags is nullable, while counterparty is declared non-null, and amount and balance stay
 * strings as received.
 */
data class UNChargebackTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("counterparty") val counterparty: UNAchCounterparty,
    @SerializedName("tags") val tags: Map<String, String>?
)
