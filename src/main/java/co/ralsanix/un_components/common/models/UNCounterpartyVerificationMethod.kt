package co.ralsanix.un_components.common.models

/**
 * The method of verification of a counterparty.
 * @param verificationMethod The raw string value
 */
enum class UNCounterpartyVerificationMethod(val verificationMethod: String) {
    /**
     * Plaid is the only verification method this enum can represent.
     */
    Plaid("Plaid")
}
