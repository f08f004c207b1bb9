package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

/**
 * Address on person or business object.
 *
 * [street] The street address
 * [street2] Secondary line for street address description
 * [city] The city in the address
 * [state] The state in the address
 * [postalCode] The postal code in the address
 * [country] The country in the address
 */
data class UNAddress(

    @SerializedName("street") val street: String,

    @SerializedName("street2") val street2: String?,

    @SerializedName("city") val city: String,

    @SerializedName("state") val state: String?,

    @SerializedName("postalCode") val postalCode: String,

    @SerializedName("country") val country: String?

)
