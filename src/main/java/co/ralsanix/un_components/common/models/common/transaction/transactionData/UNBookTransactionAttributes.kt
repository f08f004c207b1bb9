/*
 * Holds the attributes of a book transaction as Gson reads them from JSON, with each field matched
 * to the key named in its SerializedName annotation.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.achCommon.UNAchCounterparty
import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount and balance stay as unconverted strings, and only tags may be null.
 */
data class UNBookTransactionAttributes(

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

    @field:SerializedName("counterparty")
    val counterparty: UNAchCounterparty,

    @field:SerializedName("tags")
    val tags: Map<String, String>?,
)
