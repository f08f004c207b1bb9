/*
 * Links a business customer to its org and to an application, which may be null.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNBusinessCustomerRelationships(
    @SerializedName("org") val org: UNOrg,
    @SerializedName("application") val application: UNApplication?
)
