/*
 * Result of purchasing a cart; it carries only an account uuid.
 */
package app.checkout.model

data class PurchaseCartResponse(
    val accountUuid: String
)
