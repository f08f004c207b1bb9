/*
 * Holds the object Gson reads from a response's data.attributes key, typed as UNWalletAttributes.
 */
package co.ralsanix.un_components.core.networking.models.responses

import co.ralsanix.un_components.core.models.UNWalletAttributes
import com.google.gson.annotations.SerializedName

data class UNWalletPayloadData(
    @SerializedName("attributes")
    val attributes: UNWalletAttributes
)
