package co.ralsanix.un_components.common.models.Common

import com.google.gson.annotations.SerializedName

/**
 * UNAuthorizationData represents the data resource object for an authorization.
 */
data class UNAuthorizationData(
    /** Type of the resource object */
    @SerializedName("type")
    val type: String,
    /** Identifier of the authorization resource object */
    @SerializedName("id")
    val id: String,
    /** Attributes of the authorization resource object */
    @SerializedName("attributes")
    val attributes: UNAuthorizationDetails
)
