/*
 * Implements the cart repository on top of a cart service, with two main operations. createCart
 * merges a one-shot cart creation with the live stream of payment methods into one checkout cart
 * result. purchaseCart submits a purchase and then polls the order status before emitting success.
 * Both read the user session to fill account fields in the service inputs. Any exception thrown by
 * checkOrderStatus ends the purchase flow's block before a response is built.
 */
package com.ixbevia.data.cart.impl.repository

import cart.CartRepository
import cartfactory.CartFactory
import model.CreateCartInput
import model.PurchaseCartInput
import app.checkout.model.CheckoutCart
import app.checkout.model.PaymentMethods
import app.checkout.model.PurchaseCartResponse
import app.zen.PaymentMethodsResults
import app.zen.ZenCart
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.reporting.ErrorReporting.BreadcrumbCategory
import com.ixbevia.core.errors.zb.app.ProductCheckoutPaymentStatusCheckFailedError
import com.ixbevia.core.errors.zb.app.ProductCheckoutPaymentTimeoutError
import com.ixbevia.core.errors.zb.network.graphql.CartPaymentFailedError
import com.ixbevia.core.errors.zb.network.graphql.GraphQLError
import com.ixbevia.core.network.utils.calculateBackoffDelay
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.data.cart.impl.service.CartService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import session.UserSessionRepository

/**
 * pollingTimeoutInMillis bounds the whole polling loop, requests and backoff delays together, not
 * each single request; the default is 45000 ms.
 */
class DefaultCartRepository(
    private val cartFactory: CartFactory,
    private val cartService: CartService,
    private val errorReporting: ErrorReporting,
    private val pollingTimeoutInMillis: Int = 45000,
    private val userSessionRepository: UserSessionRepository
) : CartRepository {

    // Polls the order submission status with backoff until it succeeds, fails or the timeout elapses
    private suspend fun checkOrderStatus(orderId: String) {
        try {
            // When this expires it throws TimeoutCancellationException, which the outer catch
            // turns into ProductCheckoutPaymentTimeoutError.
            withTimeout(pollingTimeoutInMillis.toLong()) {
                var attempts = 0

                while (true) {
                    try {
                        errorReporting.recordBreadcrumb(
                            breadcrumb = "checkOrderStatus: loading order status",
                            category = BreadcrumbCategory.SYSTEM,
                            data = mapOf("attempt" to attempts),
                        )

                        val response = cartService.getOrderSubmissionStatus(orderId)
                        // Success is recognised by the presence of the success payload, not by the
                        // status value; any status other than failed falls through to the backoff
                        // and is polled again.
                        if (response.zenOrderSubmissionSuccessResponse != null) {
                            return@withTimeout
                        } else if (response.status == OrderSubmissionStatus.failed) {
                            throw ProductCheckoutPaymentStatusCheckFailedError()
                        }
                    } catch (e: Throwable) {
                        // On the JVM, TimeoutCancellationException is a subclass of this
                        // CancellationException, so a timeout is rethrown here instead of being
                        // retried. The failed-status error thrown just above is also caught here
                        // and rethrown.
                        if (e is CartPaymentFailedError ||
                            e is ProductCheckoutPaymentStatusCheckFailedError ||
                            e is CancellationException
                        ) {
                            throw e
                        } else if (e is GraphQLError) {
                            // Other GraphQL errors end polling as a status-check failure; only the
                            // remaining throwables are recorded as transient and retried.
                            throw ProductCheckoutPaymentStatusCheckFailedError()
                        }

                        errorReporting.recordBreadcrumb(
                            breadcrumb = "checkOrderStatus: transient error",
                            category = BreadcrumbCategory.SYSTEM,
                            data = mapOf(
                                "context" to "order_status_check",
                                "orderId" to orderId,
                                "attempts" to attempts,
                            ),
                        )
                    }

                    // The counter is incremented before the delay, so the first wait uses attempt
                    // 1 and each later wait uses the next count.
                    attempts++
                    delay(calculateBackoffDelay(attempts))
                }
            }
        } catch (e: TimeoutCancellationException) {
            throw ProductCheckoutPaymentTimeoutError()
        }
    }

    /**
     * Purchase a cart and wait until the order submission has completed
     *
     * @param cartUuid - The cart uuid
     * @param paymentMethodId - The ID of the payment method to use
     *
     * @return - A flow with the purchase result
     */
    override suspend fun purchaseCart(
        cartUuid: String,
        paymentMethodId: String,
    ): Flow<Resource<PurchaseCartResponse>> {
        return resourceFlow {
            val userSession = userSessionRepository.getUserSessionData()
            val input = PurchaseCartInput(
                accountUuid = userSession.accountUuid,
                cartUuid = cartUuid,
                paymentMethodId = paymentMethodId,
            )

            val response = cartService.purchaseCart(input)
            // The order uuid comes from the purchase response; PurchaseCartResponse is only built
            // after polling returns normally.
            checkOrderStatus(response.order.zenPurchaseResponse.orderUuid)
            PurchaseCartResponse(response.accountUuid)
        }
    }

    override suspend fun createCart(servicePricingUuid: String): Flow<Resource<CheckoutCart>> {
        // The session is read when createCart is called, but the cart input is only built once the
        // returned flow is collected; a null domestic jurisdiction throws there.
        val userSessionData = userSessionRepository.getUserSessionData()

        // combine emits only after both flows have emitted at least once, and again whenever
        // either emits a new value.
        return combine<Resource<out Any>, Resource<CheckoutCart>>(
            resourceFlow {
                cartService.createCart(
                    CreateCartInput(
                        accountUuid = userSessionData.accountUuid,
                        userUuid = userSessionData.userUuid,
                        servicePricingUuid = servicePricingUuid,
                        jurisdictionState = userSessionData.businessEntity.domesticJurisdiction!!,
                    ),
                )
            },
            cartService.watchPaymentMethods().toResourceFlow(),
        ) { allResources: Array<Resource<out Any>> ->
            val loadingResource = allResources.filterIsInstance<Resource.Loading<*>>().firstOrNull()
            val errorResource = allResources.filterIsInstance<Resource.Error<*>>().firstOrNull()
            val successResources = allResources.takeIf {
                allResources.all { it is Resource.Success<*> }
            }?.filterIsInstance<Resource.Success<*>>()

            // Precedence is any Loading first, then the first Error, then Success only when every
            // resource is Success. For example, [Success(cart), Loading] gives Loading and [Error,
            // Success] gives Error.
            when {
                loadingResource != null -> Resource.Loading(null)

                errorResource != null -> Resource
                    .Error(null, errorResource.cause)

                successResources != null -> {
                    val allData = successResources.map { it.data }
                    // The indices follow the argument order of combine: 0 is the created cart and
                    // 1 is the payment methods.
                    val cart = allData[0] as ZenCart
                    val paymentMethods = allData[1] as PaymentMethodsResults
                    Resource.Success(cartFactory.map(cart, paymentMethods))
                }

                else -> return@combine Resource.Loading()
            }
        }.distinctUntilChanged()
    }

    /**
     * This takes only the first payment-methods emission. The returned flow therefore yields a
     * single mapped result and does not follow later updates.
     */
    fun watchPaymentMethods(): Flow<Resource<PaymentMethods>> {
        return resourceFlow {
            cartFactory.toPaymentMethods(cartService.watchPaymentMethods().first())
        }
    }
}
