/*
 * Customer lifecycle states, each holding a string equal to its constant name.
 */
package co.ralsanix.un_components.common.models.common

enum class UNCustomerStatus(val status: String) {
    Active("Active"),
    Archived("Archived")
}
