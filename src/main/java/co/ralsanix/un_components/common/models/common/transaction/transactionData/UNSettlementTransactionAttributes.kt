/*
 * Gson fills these settlement transaction attributes from JSON, taking each property from the key
 * named in its SerializedName annotation.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount and balance are kept as strings, so a caller has to parse them before doing any
 * arithmetic.
 */
data class UNSettlementTransactionAttributes(
    @SerializedName("createdAt")
    val createdAt : Date,
    @SerializedName("amount")
    val amount : String,
    @SerializedName("direction")
    val direction : UNDirection,
    @SerializedName("balance")
    val balance : String,
    @SerializedName("summary")
    val summary : String
)
