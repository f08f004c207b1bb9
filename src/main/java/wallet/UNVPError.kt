/*
 * Immutable data class describing a failure, with value equality over its four fields.
 */
package wallet

import co.ralsanix.un_components.common.models.card.addToWallet.UNVPErrorType

data class UNVPError(
    val code: String,
    val description: String,
    val type: UNVPErrorType,
    val correlationId: String
)
