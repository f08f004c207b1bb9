/*
 * Two payment account kinds, each carrying its label as a string.
 */
package co.ralsanix.un_components.common.models.common

enum class UNPaymentAccountType(val type: String){
    Savings(type = "Savings"),
    Checking(type = "Checking")
}
