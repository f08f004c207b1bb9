/*
 * Sealed model of a customer read through Gson annotations, split into a business variant and an
 * individual variant. Both share the same JSON keys for type, id, attributes and relationships,
 * but each uses its own attributes and relationships types.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

sealed class UNCustomer {
    /**
     * Business variant; its type field is a UNCustomerType read from the JSON "type" key.
     */
    data class UNBusinessCustomer(
        @SerializedName("type")
        val type: UNCustomerType,
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: UNBusinessCustomerAttributes,
        @SerializedName("relationships")
        val relationships: UNBusinessCustomerRelationships
    ): UNCustomer()

    /**
     * Individual variant, keyed the same way as the business one but with individual attributes
     * and relationships.
     */
    data class UNIndividualCustomer(
        @SerializedName("type")
        val type: UNCustomerType,
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: UNIndividualCustomerAttributes,
        @SerializedName("relationships")
        val relationships: UNIndividualCustomerRelationships
    ): UNCustomer()
}
