/*
 * Lists the states a payment can be in, each paired with a status string equal to its constant
 * name.
 */
package co.ralsanix.un_components.common.models.common

enum class UNPaymentStatus(val status: String) {
    Pending(status = "Pending"),
    Rejected(status = "Rejected"),
    Clearing(status = "Clearing"),
    Sent(status = "Sent"),
    Canceled(status = "Canceled"),
    Returned(status = "Returned"),
    PendingReview(status = "PendingReview")
}
