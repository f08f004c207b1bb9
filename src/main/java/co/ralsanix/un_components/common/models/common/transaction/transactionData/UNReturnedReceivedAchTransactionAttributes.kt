/*
 * Holds the attributes of a returned received ACH transaction, which Gson maps from JSON keys of
 * the same names.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Amount and balance are kept as strings, so they are not parsed or rounded as numbers here.
 */
data class UNReturnedReceivedAchTransactionAttributes(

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
