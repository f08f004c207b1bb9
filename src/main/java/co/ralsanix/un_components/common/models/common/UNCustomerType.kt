/*
 * Customer kinds that Gson maps from the camel-case JSON strings individualCustomer and
 * businessCustomer, not from the constant names.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

enum class UNCustomerType {
    @SerializedName("individualCustomer")
    IndividualCustomer,
    @SerializedName("businessCustomer")
    BusinessCustomer
}
