/*
 * Wraps a JSON relationship whose nested data object carries a type string and an integer id.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNCommonRelationships(
    @SerializedName("data") val data: UNData
) {
    data class UNData(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: Int
    )
}
