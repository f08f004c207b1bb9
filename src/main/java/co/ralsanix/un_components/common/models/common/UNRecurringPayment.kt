/*
 * Gson model that wraps a recurring payment reference under the JSON key "data".
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNRecurringPayment(
    @SerializedName("data")
    val data: UNData) {
    /**
     * Reference given by its "type" and "id" strings.
     */
    data class UNData(
        @SerializedName("type")
        val type: String,

        @SerializedName("id")
        val id: String
    )
}
