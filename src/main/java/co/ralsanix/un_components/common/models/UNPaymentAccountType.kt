/*
 * Payment account kinds, each holding its raw string in type.
 */
package co.ralsanix.un_components.common.models

enum class UNPaymentAccountType(val type: String) {
    Savings("Savings"),
    Checking("Checking")
}
