package co.ralsanix.un_components.core.models

import com.google.gson.annotations.SerializedName

/**
 * Data class representing Plaid link token data.
 *
 * @property type The type identifier for the token data
 * @property attributes The token attributes
 */
data class UNPlaidLinkTokenData(
    @SerializedName("type") val type: String,
    @SerializedName("attributes") val attributes: UNPlaidLinkTokenAttributes,
)
