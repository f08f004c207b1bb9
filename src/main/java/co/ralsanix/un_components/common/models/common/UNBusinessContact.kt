package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

/**
 * The contact for the business entity.
 *
 * [fullName] Represents the business authorized contact person
 * [email] The email address of the person
 * [phone] The phone model for the person acting as the contact
 */
data class UNBusinessContact(

    @SerializedName("fullName")
    val fullName: UNFullName,

    @SerializedName("email")
    val email: String,

    @SerializedName("phone")
    val phone: UNPhone

)
