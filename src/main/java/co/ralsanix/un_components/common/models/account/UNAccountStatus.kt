/*
 * Account states, each with a status string equal to its constant name.
 */
package co.ralsanix.un_components.common.models.account

enum class UNAccountStatus(val status: String) {
    Closed("Closed"),
    Frozen("Frozen"),
    Open("Open")
}
