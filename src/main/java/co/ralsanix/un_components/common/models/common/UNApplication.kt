package co.ralsanix.un_components.common.models.common

import com.google.gson.annotations.SerializedName

/**
 * Represents an application.
 *
 * [data] Contains details about the application
 **/
data class UNApplication(

    @SerializedName("data") val data: UNApplicationData

)
