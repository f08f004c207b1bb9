package co.ralsanix.un_components.common.models

/**
 * The type of the counterparty.
 * @param type The raw string value.
 */
enum class UNCounterpartyType(val type: String) {
    /**
     * Each raw string matches its constant name exactly, capitalization included.
     */
    Business("Business"),
    Person("Person"),
    Unknown("Unknown"),
}
