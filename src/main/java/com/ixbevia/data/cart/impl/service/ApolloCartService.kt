package com.ixbevia.data.cart.impl.service

import model.CreateCartInput
import model.PurchaseCartInput
import app.graphql.operations.CreateCartMutation
import app.graphql.operations.OrderSubmissionStatusQuery
import app.graphql.operations.PaymentMethodsQuery
import app.graphql.operations.PurchaseCartMutation
import schema.CartInput
import app.graphql.schema.CartItemInput
import schema.CartPurchaseInput
import app.graphql.schema.CartTrackingInput
import app.graphql.schema.CartWithItemsInput
import app.zen.OrderSubmissionStatusResponse
import app.zen.PaymentMethodsResults
import fragments.CartDetails
import fragments.PurchaseCartResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.core.network.utils.mapDataOrThrow
import com.ixbevia.core.network.utils.watch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.graphql.Optional

internal class ApolloCartService(
    private val client: ApolloClient
): CartService {
    override suspend fun getOrderSubmissionStatus(orderId: String): OrderSubmissionStatusResponse {
        val orderSubmissionStatusQuery = OrderSubmissionStatusQuery(orderId)

        // NetworkOnly skips the normalized cache, so each call reflects the server's current
        // submission status.
        return client
            .n0(orderSubmissionStatusQuery)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .orderSubmissionStatus
            .fragment
    }

    override suspend fun purchaseCart(purchaseCartData: PurchaseCartInput): PurchaseCartResponse {
        // cartUuid is passed as is; the nullable account and payment method ids go through
        // presentIfNotNull.
        val cartMutation = PurchaseCartMutation(
            CartPurchaseInput(
                cartUuid = purchaseCartData.cartUuid,
                accountUuid = Optional.presentIfNotNull(purchaseCartData.accountUuid),
                paymentMethodId = Optional.presentIfNotNull(purchaseCartData.paymentMethodId),
            )
        )
        return client
            .c0(cartMutation)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .purchaseCart
            .fragment
    }

    override suspend fun createCart(createCartData: CreateCartInput): CartDetails {
        // The cart is always created with exactly one item, built from servicePricingUuid and
        // jurisdictionState.
        val cartInput = CartWithItemsInput(
            cart = CartInput(
                accountUuid = Optional.presentIfNotNull(createCartData.accountUuid),
                businessEntityUuid = Optional.presentIfNotNull(createCartData.businessEntityUuid),
                tracking = CartTrackingInput(
                    purchaseSource = createCartData.purchaseSource
                ),
            ),
            items = listOf(
                CartItemInput(
                    servicePricingUuid = createCartData.servicePricingUuid,
                    jurisdictionState = createCartData.jurisdictionState,
                )
            )
        )
        val createCartMutation = CreateCartMutation(cartInput)

        // Mutations also use NetworkOnly, so they are never answered from the cache.
        return client
            .c0(createCartMutation)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .createCartWithItems
            .fragment
    }

    override fun watchPaymentMethods(): Flow<PaymentMethodsResults> {
        // CacheAndNetwork can emit a cached result before the network one, so collectors may see
        // several values.
        return client.n0(PaymentMethodsQuery())
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .map { it.mapDataOrThrow(PaymentMethodMapper) }
    }

    // Extracts the payment methods fragment from the query data, if present.
    private object PaymentMethodMapper: (PaymentMethodsQuery.Data) -> PaymentMethodsResults? {
        /**
         * Yields null when the query data has no paymentMethods.
         */
        override operator fun invoke(it: PaymentMethodsQuery.Data): PaymentMethodsResults? {
            return it.paymentMethods?.fragment
        }
    }
}
