/*
 * Gson fills these sponsored interest transaction attributes from JSON; the keys and types match
 * the settlement transaction attributes.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UNSponsoredInterestTransactionAttributes(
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
