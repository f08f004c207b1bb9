/*
 * Wraps an account reference in a data object that holds only its type and id.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNPaymentsAccount(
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
