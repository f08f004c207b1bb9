/*
 * Holds an individual customer's attributes as a data class that Gson maps from JSON, with each
 * property bound to the key named in its SerializedName annotation. Nested objects such as the
 * name, address, phone, risk rate, status and archive reason are parsed into their own model
 * types. Nullable properties accept a missing or null key, while the rest are declared non-null.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills the authorizedUsers elements as untyped values, so JSON objects inside it arrive as
 * generic maps rather than model classes.
 */
data class UNIndividualCustomerAttributes(

    @SerializedName("createdAt")
    val createdAt: Date,

    @SerializedName("fullName")
    val fullName: UNFullName,

    @SerializedName("ssn")
    val ssn: String?,

    @SerializedName("passport")
    val passport: String?,

    @SerializedName("nationality")
    val nationality: String?,

    @SerializedName("matriculaConsular")
    val matriculaConsular: String?,

    @SerializedName("address")
    val address: UNAddress,

    @SerializedName("dateOfBirth")
    val dateOfBirth: Date,

    @SerializedName("email")
    val email: String,

    @SerializedName("phone")
    val phone: UNPhone,

    @SerializedName("tin")
    val tin: String?,

    @SerializedName("ip")
    val ip: String?,

    @SerializedName("ein")
    val ein: String?,

    @SerializedName("dba")
    val dba: String?,

    @SerializedName("soleProprietorship")
    val soleProprietorship: Boolean?,

    @SerializedName("tags")
    val tags: Map<String, String>,

    @SerializedName("riskRate")
    val riskRate: UNRiskRate,

    @SerializedName("maskedSSN")
    val maskedSSN: String?,

    @SerializedName("maskedPassport")
    val maskedPassport: String?,

    @SerializedName("maskedMatriculaConsular")
    val maskedMatriculaConsular: String?,

    @SerializedName("authorizedUsers")
    val authorizedUsers: List<Any>,

    @SerializedName("status")
    val status: UNCustomerStatus,

    @SerializedName("archiveReason")
    val archiveReason: UNArchiveReason?,
)
