package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the non-returned repayment attributes, direction, balance and summary are non-nullable
 * here. Gson skips Kotlin's null checks, so a missing key still yields null.
 */
data class UNCustomerRepaymentReturnedTransactionAttributes(

    // The timestamp the resource was created at

    @SerializedName("createdAt")
    val createdAt: Date,

    // The amount of the transaction. Reported as a string.

    @SerializedName("amount")
    val amount: String,

    // Direction of the transaction

    @SerializedName("direction")
    val direction: UNDirection,

    // The balance. Reported as a string.

    @SerializedName("balance")
    val balance: String,

    // A summary description of the transaction

    @SerializedName("summary")
    val summary: String,

    // Custom metadata, defined as key-value pairs

    @SerializedName("tags")
    val tags: Map<String,String>?)
