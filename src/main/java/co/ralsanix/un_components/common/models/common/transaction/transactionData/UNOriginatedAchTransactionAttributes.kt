/*
 * Holds the attributes of an originated ACH transaction as Gson maps them from JSON under each
 * @SerializedName key, with the counterparty kept as a nested UNAchCounterparty object.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.achCommon.UNAchCounterparty
import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount and balance are kept as text, and only tags is nullable in Kotlin; a missing key can
 * still leave another field null, because Gson does not enforce Kotlin's non-null types.
 */
data class UNOriginatedAchTransactionAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("amount") val amount: String,
    @SerializedName("direction") val direction: UNDirection,
    @SerializedName("balance") val balance: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("counterparty") val counterparty: UNAchCounterparty,
    @SerializedName("tags") val tags: Map<String, String>?
)
