package com.ixbevia.data.products

import app.checkout.model.PaymentMethods
import app.zen.CheckoutFaq
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow
import model.CheckoutResult
import model.Product

/**
 * The products the product checkout sells, the saved payment methods, the submission of a
 * checkout and the checkout FAQs.
 */
interface CalsaNexRepository {
    /** The products on offer; the checkout buys the first. */
    fun products(): Flow<Resource<List<Product>>>

    fun paymentMethods(): Flow<Resource<PaymentMethods>>

    /**
     * Buys [productId] at [priceId] with [paymentMethodId] (the default when null); [code] is the
     * product's service code, when it has one.
     */
    fun submitCheckout(
        productId: String,
        priceId: String,
        paymentMethodId: String?,
        code: String?,
    ): Flow<Resource<CheckoutResult>>

    fun faqs(): Flow<Resource<List<CheckoutFaq>>>
}
