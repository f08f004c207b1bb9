/*
 * Counterparty verification methods; Plaid is the only one, with a matching string.
 */
package co.ralsanix.un_components.common.models.common

enum class UNCounterpartyVerificationMethod(val verificationMethod: String) {
    Plaid("Plaid")
}
