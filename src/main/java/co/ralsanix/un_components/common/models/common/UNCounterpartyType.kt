/*
 * Counterparty kinds, each carrying a type string identical to its constant name.
 */
package co.ralsanix.un_components.common.models.common

enum class UNCounterpartyType(val type: String) {
    Business("Business"),
    Person("Person"),
    Unknown("Unknown")
}
