/*
 * Lists the check deposit statuses Gson can read, each from the JSON string in its SerializedName.
 */
package co.ralsanix.un_components.common.models.checkDeposit

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the wire string, so renaming a constant leaves the JSON mapping
 * unchanged; Gson turns a status string not listed here into null.
 */
enum class UNCheckDepositStatus {
    @SerializedName("AwaitingImages")
    AwaitingImages,
    @SerializedName("AwaitingFrontImage")
    AwaitingFrontImage,
    @SerializedName("AwaitingBackImage")
    AwaitingBackImage,
    @SerializedName("PendingReview")
    PendingReview,
    @SerializedName("AwaitingCustomerConfirmation")
    AwaitingCustomerConfirmation,
    @SerializedName("Pending")
    Pending,
    @SerializedName("Rejected")
    Rejected,
    @SerializedName("Clearing")
    Clearing,
    @SerializedName("Sent")
    Sent,
    @SerializedName("Canceled")
    Canceled,
    @SerializedName("Returned")
    Returned,
}
