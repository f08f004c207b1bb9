/*
 * Wraps a counterparty account reference whose nested data object carries a type and an id.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNCounterpartyAccount(
    @SerializedName("data") val data: UNData
) {
    /**
     * The id here is a String, whereas the id in UNCommonRelationships.UNData is an Int.
     */
    data class UNData(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: String
    )
}
