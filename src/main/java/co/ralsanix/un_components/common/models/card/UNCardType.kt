/*
 * Names the six card kinds and the JSON string Gson uses for each. It also classifies each kind as
 * business or not, and as virtual or not.
 */
package co.ralsanix.un_components.common.models.card

import com.google.gson.annotations.SerializedName

enum class UNCardType {
    @SerializedName("individualVirtualDebitCard")
    IndividualVirtualDebitCard,

    @SerializedName("individualDebitCard")
    IndividualDebitCard,

    @SerializedName("businessVirtualDebitCard")
    BusinessVirtualDebitCard,

    @SerializedName("businessVirtualCreditCard")
    BusinessVirtualCreditCard,

    @SerializedName("businessDebitCard")
    BusinessDebitCard,

    @SerializedName("businessCreditCard")
    BusinessCreditCard,
    /**
     * The semicolon ends the constant list, which Kotlin requires before the enum declares
     * members.
     */
    ;

    /**
     * This is true for the four business kinds. A new list is built on every read.
     */
    val isBusinessCard: Boolean
        get() = listOf(
            BusinessVirtualDebitCard,
            BusinessVirtualCreditCard,
            BusinessDebitCard,
            BusinessCreditCard
        ).contains(this)

    /**
     * This is true for the three virtual kinds. For example, BusinessVirtualCreditCard is both
     * business and virtual, while IndividualDebitCard is neither.
     */
    val isVirtualCard: Boolean
        get() = listOf(
            IndividualVirtualDebitCard,
            BusinessVirtualDebitCard,
            BusinessVirtualCreditCard
        ).contains(this)
}
