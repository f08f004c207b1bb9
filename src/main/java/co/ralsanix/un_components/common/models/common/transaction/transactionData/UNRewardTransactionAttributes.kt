/*
 * Holds the attributes of a reward transaction as Gson reads them, with a counterparty and
 * optional string tags added to the amount, balance, direction and summary.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.achCommon.UNAchCounterparty
import co.ralsanix.un_components.common.models.common.UNDirection

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Only tags is declared nullable, but Gson sets fields by reflection and does not enforce Kotlin's
 * non-null types.
 */
data class UNRewardTransactionAttributes(

    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("direction")
    val direction: UNDirection,
    @SerializedName("balance")
    val balance: String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("counterparty")
    val counterparty: UNAchCounterparty,
    @SerializedName("tags")
    val tags: Map<String, String>?

)
