/*
 * Implements the cart service contract on top of an Apollo GraphQL client. Each call turns a
 * domain input into a generated operation, runs it, and unwraps the nested fragment type that
 * callers expect. The three suspend calls each make a single request that skips the normalized
 * cache. The payment-methods call instead returns a flow of results. The only state is the shared
 * client, so calls can be made in any order.
 */
package com.ixbevia.data.cart.impl.service

import model.CreateCartInput
import model.PurchaseCartInput
import app.graphql.operations.CreateCartMutation
import app.graphql.operations.OrderSubmissionStatusQuery
import app.graphql.operations.PaymentMethodsQuery
import app.graphql.operations.PurchaseCartMutation
import app.graphql.schema.CreateCartInput as CartInput
import app.graphql.schema.CartItemInput
import app.graphql.schema.PurchaseCartInput as CartPurchaseInput
import app.graphql.schema.CartTrackingInput
import app.graphql.schema.CartWithItemsInput
import app.zen.OrderSubmissionStatusResponse
import app.zen.PaymentMethodsResults
import app.zen.ZenCart
import app.zen.ZenPurchaseCartResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.core.network.utils.mapDataOrThrow
import com.ixbevia.core.network.utils.watch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.apollographql.apollo.api.Optional

internal class ApolloCartService(
    private val client: ApolloClient
): CartService {
    /**
     * NetworkOnly means a cached status is never returned, so repeated polling of the same order
     * id always sees the server's current answer.
     */
    override suspend fun getOrderSubmissionStatus(orderId: String): OrderSubmissionStatusResponse {
        val orderSubmissionStatusQuery = OrderSubmissionStatusQuery(orderId)

        // dataOrThrow throws when the response has no data, so the caller receives either the
        // unwrapped fragment or an exception, never a null.
        return client
            .query(orderSubmissionStatusQuery)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .orderSubmissionStatus
            .zenOrderSubmissionStatusResponse
    }

    override suspend fun purchaseCart(purchaseCartData: PurchaseCartInput): ZenPurchaseCartResponse {
        // Optional.presentIfNotNull turns a null account or payment method id into
        // Optional.Absent. The field is then left out of the mutation input rather than sent as an
        // explicit null.
        val cartMutation = PurchaseCartMutation(
            CartPurchaseInput(
                cartUuid = purchaseCartData.cartUuid,
                accountUuid = Optional.presentIfNotNull(purchaseCartData.accountUuid),
                paymentMethodId = Optional.presentIfNotNull(purchaseCartData.paymentMethodId),
            )
        )
        return client
            .mutation(cartMutation)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .purchaseCart
            .zenPurchaseCartResponse
    }

    override suspend fun createCart(createCartData: CreateCartInput): ZenCart {
        // The cart is always created with exactly one item, built from the service pricing and
        // jurisdiction fields. The purchase source is passed through as tracking data.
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

        return client
            .mutation(createCartMutation)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .createCartWithItems
            .zenCart
    }

    /**
     * CacheAndNetwork allows a cached result to be emitted before the network one, and each
     * emitted response is unwrapped by PaymentMethodMapper.
     */
    override fun watchPaymentMethods(): Flow<PaymentMethodsResults> {
        return client.query(PaymentMethodsQuery())
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .map { it.mapDataOrThrow(PaymentMethodMapper) }
    }

    // Extracts the payment methods fragment from the query data, if present.
    private object PaymentMethodMapper: (PaymentMethodsQuery.Data) -> PaymentMethodsResults? {
        override operator fun invoke(it: PaymentMethodsQuery.Data): PaymentMethodsResults? {
            return it.paymentMethods?.zenPaymentMethodsResults
        }
    }
}
