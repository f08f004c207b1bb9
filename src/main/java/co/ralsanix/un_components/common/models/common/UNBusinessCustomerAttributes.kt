/*
 * Holds the attributes of a business customer as Gson reads them from JSON, with each property
 * bound to the key named in its SerializedName annotation and nested models for address, phone,
 * contact, risk rate and status.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only dba, ein and archiveReason are nullable, and authorizedUsers is a List of Any, so Gson
 * fills it with generic maps, lists, strings, numbers or booleans rather than a typed model.
 */
data class UNBusinessCustomerAttributes(
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("name") val name: String,
    @SerializedName("dba") val dba: String?,
    @SerializedName("address") val address: UNAddress,
    @SerializedName("phone") val phone: UNPhone,
    @SerializedName("dateOfIncorporation") val dateOfIncorporation: Date,
    @SerializedName("stateOfIncorporation") val stateOfIncorporation: String,
    @SerializedName("email") val email: String,
    @SerializedName("ein") val ein: String?,
    @SerializedName("entityType") val entityType: String,
    @SerializedName("contact") val contact: UNBusinessContact,
    @SerializedName("purpose") val purpose: String,
    @SerializedName("tags") val tags: Map<String, String>,
    @SerializedName("riskRate") val riskRate: UNRiskRate,
    @SerializedName("authorizedUsers") val authorizedUsers: List<Any>,
    @SerializedName("status") val status: UNCustomerStatus,
    @SerializedName("archiveReason") val archiveReason: UNArchiveReason?
)
