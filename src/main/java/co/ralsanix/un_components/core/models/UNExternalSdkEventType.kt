/*
 * Enum whose single constant, Plaid, maps to "plaid" in Gson serialization.
 */
package co.ralsanix.un_components.core.models

import com.google.gson.annotations.SerializedName

enum class UNExternalSdkEventType {
    @SerializedName("plaid")
    Plaid
}
