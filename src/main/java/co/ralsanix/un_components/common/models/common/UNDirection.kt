/*
 * Money movement directions, each holding a string identical to its constant name.
 */
package co.ralsanix.un_components.common.models.common

enum class UNDirection(val direction: String) {
    Debit("Debit"),
    Credit("Credit")
}
