package cartfactory

import app.checkout.model.CheckoutCart
import app.checkout.model.PaymentMethods
import app.zen.PaymentMethodsResults
import app.zen.ZenCart

/**
 * Turns the cart and payment-method responses into the checkout models.
 */
interface CartFactory {
    fun map(zenCart: ZenCart, paymentMethodsResults: PaymentMethodsResults): CheckoutCart

    fun toPaymentMethods(paymentMethodsResults: PaymentMethodsResults): PaymentMethods
}
