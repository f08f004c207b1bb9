package model

/**
 * What a cart is purchased with.
 */
data class PurchaseCartInput(
    val accountUuid: String?,
    val cartUuid: String,
    val paymentMethodId: String?,
)
