/*
 * Wraps an org reference in the JSON shape of a data object holding a type and an id.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNOrg(
    @SerializedName("data")
    val data: UNData
){
    /**
     * Kotlin callers that omit type get "org" by default.
     */
    data class UNData(
        @SerializedName("type")
        val type: String = "org",

        @SerializedName("id")
        val id: String,
    )
}
