/*
 * Gson-mapped wrapper holding a counterparty's customer reference: a type string and an id, nested
 * under the JSON key "data".
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNCounterpartyCustomer(
    @SerializedName("data")
    val data: UNData
) {
    data class UNData(
        @SerializedName("type")
        val type: String,
        @SerializedName("id")
        val id: String
    )
}
