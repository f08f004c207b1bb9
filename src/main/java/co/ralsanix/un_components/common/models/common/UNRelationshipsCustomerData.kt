/*
 * Gson model for one customer reference, read from the JSON keys "type" and "id".
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNRelationshipsCustomerData(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String
)
