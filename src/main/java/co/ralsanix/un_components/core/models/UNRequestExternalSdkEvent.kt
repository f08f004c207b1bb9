/*
 * Gson reads the JSON "type" field into a UNExternalSdkEventType enum value.
 */
package co.ralsanix.un_components.core.models

import com.google.gson.annotations.SerializedName

data class UNRequestExternalSdkEvent(
    @SerializedName("type")
    val type: UNExternalSdkEventType
)
