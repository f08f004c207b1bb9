/*
 * Bundles a cart's items, its totals held as strings, and its payment methods.
 */
package app.checkout.model

data class CheckoutCart(
    val uuid: String,
    val cartItems: List<CartItem>,
    val totalPrice: String,
    val totalFee: String,
    val totalItems: String,
    val paymentMethods: PaymentMethods
)
