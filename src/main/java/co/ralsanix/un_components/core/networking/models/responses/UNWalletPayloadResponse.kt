/*
 * Top-level response shape that Gson maps from JSON, with the payload under the data key.
 */
package co.ralsanix.un_components.core.networking.models.responses

import com.google.gson.annotations.SerializedName

data class UNWalletPayloadResponse(
    @SerializedName("data")
    val data: UNWalletPayloadData
)
