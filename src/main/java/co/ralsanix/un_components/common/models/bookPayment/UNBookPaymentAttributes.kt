/*
 * Holds the attribute fields of a book payment as Gson reads them from JSON, with each property
 * bound to the key named in its SerializedName annotation.
 */
package co.ralsanix.un_components.common.models.bookPayment

import co.ralsanix.un_components.common.models.common.UNDirection
import co.ralsanix.un_components.common.models.common.UNPaymentStatus
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Reason and tags are the only nullable fields, so only they may be absent.
 */
data class UNBookPaymentAttributes(
    @SerializedName("createdAt")
    val createdAt: Date,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("direction")
    val direction: UNDirection,

    @SerializedName("description")
    val description: String,

    @SerializedName("status")
    val status: UNPaymentStatus,

    @SerializedName("reason")
    val reason: String?,

    @SerializedName("tags")
    val tags: Map<String, String>?
)
