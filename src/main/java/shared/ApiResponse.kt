package shared

import com.google.gson.annotations.SerializedName

/** A JSON:API response as the components pass it on: its `data`. */
data class ApiResponse<T>(@SerializedName("data") val data: T)
