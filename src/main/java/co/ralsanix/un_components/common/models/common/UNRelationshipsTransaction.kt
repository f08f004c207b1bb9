/*
 * Gson model that wraps a transaction reference under the JSON key "data".
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNRelationshipsTransaction(
    @SerializedName("data")
    val data: UNData) {
    /**
     * Nested type and id pair that Gson fills by JSON key.
     */
    data class UNData(
        @SerializedName("type")
        val type: String,

        @SerializedName("id")
        val id: String
    )
}
