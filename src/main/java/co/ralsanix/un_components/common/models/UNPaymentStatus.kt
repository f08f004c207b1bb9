/*
 * Payment outcomes, each holding its raw string in status.
 */
package co.ralsanix.un_components.common.models

enum class UNPaymentStatus(val status: String) {
    Sent("Sent"),
    Rejected("Rejected")
}
