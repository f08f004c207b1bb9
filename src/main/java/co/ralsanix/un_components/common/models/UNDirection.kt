package co.ralsanix.un_components.common.models

/**
 * The available direction types
 * @param direction The raw string value
 */
enum class UNDirection(val direction: String) {
    /**
     * Raw strings are capitalized and match the constant names exactly.
     */
    Debit("Debit"),
    Credit("Credit")
}
