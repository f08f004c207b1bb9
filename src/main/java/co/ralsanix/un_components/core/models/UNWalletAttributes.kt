/*
 * Wraps one string that Gson reads from the JSON "payload" field.
 */
package co.ralsanix.un_components.core.models

import com.google.gson.annotations.SerializedName

data class UNWalletAttributes (
    @SerializedName("payload")
    val payload: String
)
