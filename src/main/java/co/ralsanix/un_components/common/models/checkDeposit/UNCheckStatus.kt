/*
 * Lists the states a check deposit can be in, and Gson maps each capitalized JSON string to its
 * lower-camel constant.
 */
package co.ralsanix.un_components.common.models.checkDeposit

import com.google.gson.annotations.SerializedName

/**
 * Gson reads a JSON value matching none of these names as null, not as an error.
 */
enum class UNCheckStatus {
    @SerializedName("AwaitingImages") awaitingImages,
    @SerializedName("AwaitingFrontImage") awaitingFrontImage,
    @SerializedName("AwaitingBackImage") awaitingBackImage,
    @SerializedName("Pending") pending,
    @SerializedName("PendingReview") pendingReview,
    @SerializedName("Rejected") rejected,
    @SerializedName("Clearing") clearing,
    @SerializedName("Sent") sent,
    @SerializedName("Canceled") canceled,
    @SerializedName("Returned") returned
}
