/*
 * Groups payment methods with the id that names the default one.
 */
package app.checkout.model

data class PaymentMethods(
    val defaultMethodId: String,
    val paymentMethods: List<PaymentMethod>
)
