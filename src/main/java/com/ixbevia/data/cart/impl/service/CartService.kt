/*
 * Declares the cart operations the data layer relies on: order status lookup, purchase and cart
 * creation as one-shot suspend calls, and payment methods as a flow of results.
 */
package com.ixbevia.data.cart.impl.service

import app.zen.PaymentMethodsResults
import app.zen.OrderSubmissionStatusResponse
import app.zen.ZenCart
import app.zen.ZenPurchaseCartResponse
import model.CreateCartInput
import model.PurchaseCartInput
import kotlinx.coroutines.flow.Flow

interface CartService {
    suspend fun getOrderSubmissionStatus(orderId: String): OrderSubmissionStatusResponse
    suspend fun purchaseCart(purchaseCartData: PurchaseCartInput): ZenPurchaseCartResponse
    suspend fun createCart(createCartData: CreateCartInput): ZenCart
    fun watchPaymentMethods(): Flow<PaymentMethodsResults>
}
