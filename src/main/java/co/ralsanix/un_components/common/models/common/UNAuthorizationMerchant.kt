package co.ralsanix.un_components.common.models.Common

import com.google.gson.annotations.SerializedName

/**
 * UNAuthorizationMerchant represents merchant information of an authorization resource object.
 */
data class UNAuthorizationMerchant(
    /** Merchant name */
    @SerializedName("name")
    val name: String,
    /** Merchant type */
    @SerializedName("type")
    val type: String,
    /** Merchant category */
    @SerializedName("category")
    val category: String,
    /** Merchant location */
    @SerializedName("location")
    val location: String?
)
