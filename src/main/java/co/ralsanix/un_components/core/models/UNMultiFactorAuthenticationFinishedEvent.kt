/*
 * Internal, immutable record of a customer token string with two optional string fields.
 */
package co.ralsanix.un_components.core.models

internal data class UNMultiFactorAuthenticationFinishedEvent (
    val unitVerifiedCustomerTokenString: String,
    val parentInstanceId: String?,
    val eventToContinue: String?
)
