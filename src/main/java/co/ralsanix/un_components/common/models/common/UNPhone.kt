/*
 * Phone number stored as a country code and a number, both plain strings.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNPhone(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("number")
    val number: String
)
