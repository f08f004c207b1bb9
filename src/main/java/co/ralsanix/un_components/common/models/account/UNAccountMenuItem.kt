/*
 * Maps each account menu entry to a camel-case string key in value.
 */
package co.ralsanix.un_components.common.models.account

enum class UNAccountMenuItem(val value: String) {
    Details("details"),
    Statements("statements"),
    BankVerification("bankVerification")
}
