/*
 * Links an individual customer to its required org and optional application.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNIndividualCustomerRelationships(
    @SerializedName("org")
    val org: UNOrg,

    @SerializedName("application")
    val application: UNApplication?
)
