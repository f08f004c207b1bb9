/*
 * Gson fills these wire transaction attributes from JSON; besides amount, direction, balance and
 * summary, they hold the counterparty on the wire's other side.
 */
package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.achCommon.UNAchCounterparty
import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UNWireTransactionAttributes(
    @SerializedName("createdAt")
    val createdAt : Date,
    @SerializedName("amount")
    val amount : String,
    @SerializedName("direction")
    val direction : UNDirection,
    @SerializedName("balance")
    val balance : String,
    @SerializedName("summary")
    val summary : String,
    @SerializedName("counterparty")
    val counterparty : UNAchCounterparty,
)
