package com.ixbevia.feature.products.productcheckout

import app.checkout.model.PaymentMethod
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.ixbevia.core.errors.zb.network.NetworkError

/**
 * What the product checkout shows: the product being bought, its payment methods, the legal links
 * and the progress of a purchase. The view model fills the constructor fields; the screen reads
 * the derived members below.
 */
data class ProductCheckoutUiState(
    val privacyUrl: String,
    val termsUrl: String,
    val productName: String? = null,
    val imageUrl: String? = null,
    /** The product's price, formatted for display. */
    val priceCents: String? = null,
    /** Index of the payment-method row last tapped; null until one is. */
    val fieldValue: Int? = null,
    val isPaymentMethodsLoading: Boolean = false,
    val paymentMethodsError: Throwable? = null,
    /** The payment method the checkout is submitted with. */
    val paymentSelection: PaymentMethod? = null,
    /** The labels of the saved payment methods, in list order; null until they are loaded. */
    val paymentMethods: List<String>? = null,
    val isCheckoutLoading: Boolean = false,
    val submissionStatus: OrderSubmissionStatus? = null,
) {
    /**
     * The payment methods the checkout content and the purchase button are shown for (the screen
     * names it error): null while none are loaded or while the last load failed.
     */
    val error: List<String>?
        get() = paymentMethods.takeIf { paymentMethodsError == null }

    /** True while the payment methods load. */
    val loading: Boolean
        get() = isPaymentMethodsLoading

    /** Why the payment methods could not be loaded, shown as the error screen. */
    val failure: Throwable?
        get() = paymentMethodsError

    /** True while a purchase is submitted and its result awaited. */
    val processing: Boolean
        get() = isCheckoutLoading

    /** The product being paid for, shown on the processing screen. */
    val message: String?
        get() = productName

    /** The HTTP status of the last failed payment-method load, when it was a network error. */
    val errorCode: Int?
        get() = (paymentMethodsError as? NetworkError)?.statusCode

    /** A purchase can start once a payment method is set, while none runs and nothing failed. */
    fun isPurchaseEnabled(): Boolean =
        paymentSelection != null && paymentMethodsError == null && !isCheckoutLoading

    fun isPurchaseInProgress(): Boolean = isCheckoutLoading

    /** The amount due: the product's formatted price. */
    fun total(): String? = priceCents

    /** The row last tapped is the selected one; before any tap, the checkout's payment method. */
    fun isSelected(label: String): Boolean {
        val tapped = fieldValue
        return if (tapped != null) {
            paymentMethods?.getOrNull(tapped) == label
        } else {
            paymentSelection?.label == label
        }
    }
}
