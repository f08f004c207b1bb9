package com.ixbevia.data.cart.impl.service

import app.zen.PaymentMethodsResults
import app.zen.OrderSubmissionStatusResponse
import fragments.CartDetails
import fragments.PurchaseCartResponse
import model.CreateCartInput
import model.PurchaseCartInput
import kotlinx.coroutines.flow.Flow

/**
 * Cart operations are suspend calls returning one result, while payment methods are exposed as a
 * stream.
 */
interface CartService {
    suspend fun getOrderSubmissionStatus(orderId: String): OrderSubmissionStatusResponse
    suspend fun purchaseCart(purchaseCartData: PurchaseCartInput): PurchaseCartResponse
    suspend fun createCart(createCartData: CreateCartInput): CartDetails
    /**
     * Not suspending; the returned Flow can emit more than one value.
     */
    fun watchPaymentMethods(): Flow<PaymentMethodsResults>
}
