package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only createdAt and amount are non-nullable. Amount stays a string, so any arithmetic needs
 * explicit parsing rather than reading it as a number.
 */
data class UNCustomerRepaymentTransactionAttributes(

    // The timestamp the resource was created at

    @SerializedName("createdAt")
    val createdAt: Date,

    // The amount of the transaction

    @SerializedName("amount")
    val amount: String,

    // Direction of the transaction

    @SerializedName("direction")
    val direction: UNDirection?,

    // The balance

    @SerializedName("balance")
    val balance: String?,

    // A summary description of the transaction

    @SerializedName("summary")
    val summary: String?,

    // Custom metadata, defined as key-value pairs

    @SerializedName("tags")
    val tags: Map<String,String>?)
