/*
 * Payment kinds that Gson maps to and from the SerializedName strings, such as achPayment.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

enum class UNPaymentType {
    @SerializedName("achPayment")
    AchPayment,
    @SerializedName("bookPayment")
    BookPayment,
    @SerializedName("wirePayment")
    WirePayment
}
