package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

/**
 * UNRelationshipsCustomers
 * List
 */
data class UNRelationshipsCustomers(
    @SerializedName("data")
    val data: List<UNRelationshipsCustomerData>
)
