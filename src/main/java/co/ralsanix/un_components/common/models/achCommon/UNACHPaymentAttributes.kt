/*
 * Holds the attributes of an ACH payment as Gson reads them from JSON, matching each property to
 * the key named in its SerializedName annotation. The counterparty's bank details nest in a
 * UNAchCounterparty, while status, direction and verification method decode into their own model
 * types.
 */
package co.ralsanix.un_components.common.models.achCommon

import co.ralsanix.un_components.common.models.common.UNCounterpartyVerificationMethod
import co.ralsanix.un_components.common.models.common.UNDirection
import co.ralsanix.un_components.common.models.common.UNPaymentStatus
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amount stays a String, so any arithmetic must parse it first; the nullable properties cover keys
 * the payload may leave out.
 */
data class UNACHPaymentAttributes(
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
    @SerializedName("settlementDate")
    val settlementDate: Date?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("tags")
    val tags: Map<String, String>?,
    @SerializedName("addenda")
    val addenda: String?,
    @SerializedName("counterparty")
    val counterparty: UNAchCounterparty,
    @SerializedName("expectedCompletionDate")
    val expectedCompletionDate: Date?,
    @SerializedName("counterpartyVerificationMethod")
    val counterpartyVerificationMethod: UNCounterpartyVerificationMethod?,
    @SerializedName("sameDay")
    val sameDay: Boolean?,

    )
