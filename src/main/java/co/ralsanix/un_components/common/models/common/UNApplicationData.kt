package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

/**
 * Details about the application.
 *
 * [type] The type of application
 * [id] The unique identifier of the application
 **/
data class UNApplicationData(

    @SerializedName("type") val type: String,

    @SerializedName("id") val id: String

)
