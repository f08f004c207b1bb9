/*
 * Holds the attributes of an ACH payment as Gson reads them from JSON, with each property bound to
 * its key through SerializedName.
 */
package co.ralsanix.un_components.common.models

import relationships.UNTags

import com.google.gson.annotations.SerializedName

import java.util.Date

data class UNACHAttributes(
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("status")
    val status: UNPaymentStatus,
    @SerializedName("settlementDate")
    val settlementDate: Date?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("direction")
    val direction: UNDirection,
    @SerializedName("description")
    val description: String,
    @SerializedName("transactionSummaryOverride")
    val transactionSummaryOverride: String?,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("tags")
    val tags: UNTags?,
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
