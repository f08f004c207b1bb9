/*
 * Carries a check deposit's creation time, status, description, amount, counterparty and optional
 * reason, check number and string tags, each read by Gson from its JSON key.
 */
package co.ralsanix.un_components.common.models.checkDeposit

import com.google.gson.annotations.SerializedName

import java.util.Date

import counterparty.SubmitEvent

/**
 * Only reason, checkNumber and tags are nullable, so those are the fields callers must expect as
 * null.
 */
data class UNCheckDepositAttributes(
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("status")
    val status: UNCheckDepositStatus,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("checkNumber")
    val checkNumber: String?,
    @SerializedName("counterparty")
    val counterparty: SubmitEvent,
    @SerializedName("tags")
    val tags: Map<String, String>?
)
