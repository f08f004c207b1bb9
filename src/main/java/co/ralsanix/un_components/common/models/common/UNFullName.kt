/*
 * A person's name as two required strings, first and last, read from JSON keys of the same names.
 */
package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

data class UNFullName(
    @SerializedName("first")
    val first: String,
    @SerializedName("last")
    val last: String
)
