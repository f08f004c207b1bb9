package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

/**
 * UNRelationshipsCustomer
 * Item
 */
data class UNRelationshipsCustomer(
    @SerializedName("data")
    val data: UNRelationshipsCustomerData
)
