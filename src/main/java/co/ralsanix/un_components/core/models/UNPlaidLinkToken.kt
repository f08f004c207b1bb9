/*
 * Gson fills this from JSON "type" and "attributes" fields, nesting the token attributes object.
 */
package co.ralsanix.un_components.core.models

import com.google.gson.annotations.SerializedName

data class UNPlaidLinkToken (
    @SerializedName("type")
    val type: String,

    @SerializedName("attributes")
    val attributes: UNPlaidLinkTokenAttributes
)
