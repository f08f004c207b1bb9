/*
 * Converts the network cart and payment-method results into the app's checkout model. map builds
 * the payment methods first, because Kotlin evaluates arguments in the order written, so a
 * PaymentMethodsFailedError escapes before any cart field is read. Cart items and payment methods
 * are copied field by field through the private helpers.
 */
package data.cart.mapping

import app.zen.PaymentMethodsResults
import app.zen.ZenCart
import app.zen.CartItem as ZenCartItem
import app.zen.PaymentMethod as ZenPaymentMethod
import cartfactory.CartFactory
import app.checkout.model.CartItem
import app.checkout.model.CheckoutCart
import app.checkout.model.PaymentMethod
import app.checkout.model.PaymentMethods
import com.ixbevia.data.cart.errors.PaymentMethodsFailedError

class CartMapper : CartFactory {

    private fun toCartItem(zenCartItem: ZenCartItem): CartItem =
        CartItem(
            uuid = zenCartItem.uuid,
            servicePricingUuid = zenCartItem.servicePricingUuid,
        )

    /**
     * Renames last4, expMonth and expYear to the checkout model's names; id, brand and funding
     * keep their names.
     */
    private fun toPaymentMethod(zenPaymentMethod: ZenPaymentMethod): PaymentMethod =
        PaymentMethod(
            id = zenPaymentMethod.id,
            lastDigits = zenPaymentMethod.last4,
            expirationMonth = zenPaymentMethod.expMonth,
            expirationYear = zenPaymentMethod.expYear,
            brand = zenPaymentMethod.brand,
            funding = zenPaymentMethod.funding
        )

    /**
     * A null items list, null entries and entries whose inner zenCartItem is null are dropped
     * rather than raising an error. The three totals pass through the same dollars, bigDecimal,
     * round and formatted chain, so they share one rounding and display format.
     */
    override fun map(
        zenCart: ZenCart,
        paymentMethodsResults: PaymentMethodsResults
    ): CheckoutCart = CheckoutCart(
        paymentMethods = toPaymentMethods(paymentMethodsResults),
        uuid = zenCart.uuid,
        cartItems = zenCart.items.orEmpty().mapNotNull { zenCartItem ->
            zenCartItem?.zenCartItem?.let { toCartItem(it) }
        },
        totalPrice = zenCart.totalPrice.zenCartPricing
            .dollars()
            .bigDecimal()
            .round()
            .formatted(),
        totalFee = zenCart.totalFee.zenCartPricing
            .dollars()
            .bigDecimal()
            .round()
            .formatted(),
        totalItems = zenCart.totalServiceAmount.zenCartPricing
            .dollars()
            .bigDecimal()
            .round()
            .formatted()
    )

    /**
     * A missing defaultMethodId throws before the methods are mapped, so a response lacking both a
     * default id and any methods reports only the default-method error.
     */
    override fun toPaymentMethods(paymentMethodsResults: PaymentMethodsResults): PaymentMethods {
        val defaultMethodId: String = paymentMethodsResults.defaultMethodId
            ?: throw PaymentMethodsFailedError(Throwable("Default payment method not found"))

        val paymentMethods = paymentMethodsResults.methods.map {
            toPaymentMethod(it.zenPaymentMethod)
        }

        // An empty methods list is rejected even when a default id is present; callers never
        // receive a PaymentMethods with no entries.
        if (paymentMethods.isEmpty())
            throw PaymentMethodsFailedError(Throwable("Payment methods not found"))

        return PaymentMethods(
            defaultMethodId = defaultMethodId,
            paymentMethods = paymentMethods
        )
    }
}
