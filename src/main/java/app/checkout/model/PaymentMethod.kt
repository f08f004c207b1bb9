/*
 * Describes one payment method: id, last digits, expiry month and year, brand, funding.
 */
package app.checkout.model

data class PaymentMethod(
    val id: String,
    val lastDigits: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val brand: String,
    val funding: String
)
