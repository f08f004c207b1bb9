/*
 * Serves a product catalog and runs checkout with order-status polling. watchProductCatalog
 * reloads the catalog from the service whenever the user session changes. getProductCatalog
 * instead exposes a local state flow that only selectProduct writes. checkout reads the session
 * and then calls doCheckout. doCheckout creates an order, saves its id to storage and polls its
 * status by calling itself, within one time budget measured from the first attempt. The saved
 * order id is cleared when a result arrives or when most errors end the attempt.
 */
package com.ixbevia.data.products.impl

import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.app.ProductCheckoutPaymentFailedError
import com.ixbevia.core.errors.zb.app.ProductCheckoutPaymentStatusCheckFailedError
import com.ixbevia.core.errors.zb.app.ProductCheckoutPaymentTimeoutError
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.core.errors.zb.network.graphql.GraphQLError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.mapToResource
import com.ixbevia.core.resource.api.resourceFlow
import com.ixbevia.core.resource.api.toResult
import com.ixbevia.data.products.CalsaNexRepository
import com.ixbevia.data.products.CalsaNexService
import com.ixbevia.data.products.CalsaNexService.ProductServiceCode
import com.ixbevia.data.products.ProductListUtils
import session.UserSession
import session.UserSessionRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import model.CheckoutResult
import model.CheckoutSummary
import model.FaqItem
import model.Product
import storage.ProductSuiteStorage
import storage.extract

/**
 * pollingTimeoutInMillis is the one budget, 45 seconds by default, that both caps each polling
 * delay and decides when hasPollingTimedOut gives up.
 */
internal class AndroidCalsaNexRepository(
    private val calsaNexService: CalsaNexService,
    private val calsaNexStorage: ProductSuiteStorage,
    private val pollingTimeoutInMillis: Int = 45000,
    private val userSessionRepository: UserSessionRepository,
) : CalsaNexRepository {

    // Catalog overridden by selectProduct
    private val catalogFlow = MutableStateFlow<Resource<List<Product>>>(Resource.Loading())

    override suspend fun getCheckoutFAQs(): Flow<Resource<List<FaqItem>>> =
        calsaNexService.getCheckoutFAQs().mapToResource()

    /**
     * This flow stays at Loading until selectProduct runs; watchProductCatalog never writes to it.
     */
    override fun getProductCatalog(): Flow<Resource<List<Product>>> = catalogFlow

    override fun watchProductCatalog(): Flow<Resource<List<Product>>> {
        // transformLatest cancels a catalog load still in progress as soon as a newer session
        // value arrives.
        return userSessionRepository
            .watchUserSession()
            .transformLatest { resource ->
                emitAll(
                    when (resource) {
                        is Resource.Loading -> flowOf(Resource.Loading())
                        // An error that still carries session data loads the catalog anyway
                        is Resource.Error -> resource.data?.let { userSession ->
                            loadProducts(userSession)
                        } ?: flowOf(Resource.Error(throwable = resource.throwable))
                        is Resource.Success -> loadProducts(resource.data)
                    }
                )
            }
    }

    private fun loadProducts(
        userSession: UserSession
    ): Flow<Resource<List<Product>>> {
        // The session's service ids are turned into ProductServiceCode values and back into their
        // serviceId strings before they are sent.
        val serviceCodes = ProductServiceCode
            .fromServiceIds(userSession.serviceIds).map { it.serviceId }

        // Each response is extracted, reduced to its products and normalized, and then wrapped as
        // a Resource.
        return calsaNexService
            .getProductCatalog(userSession.businessEntityUuid, serviceCodes)
            .map { response ->
                ProductListUtils.normalize(
                    response.productCatalog
                        .extract()
                        .map { it.product }
                )
            }
            .mapToResource()
    }

    override fun checkout(
        affiliateUuid: String,
        servicePricingUuid: String,
        paymentMethodId: String?,
        productServiceCode: ProductServiceCode?,
    ): Flow<Resource<CheckoutResult>> = resourceFlow {
        // If the session cannot be resolved, getOrThrow throws before any checkout request is
        // made.
        val userSession = userSessionRepository.watchUserSession().toResult().getOrThrow()
        doCheckout(
            userSession.businessEntityUuid,
            affiliateUuid,
            servicePricingUuid,
            paymentMethodId,
            productServiceCode
        )
    }

    override fun getCheckoutSummary(): Flow<Resource<CheckoutSummary>> =
        calsaNexService.getCheckoutSummary().mapToResource()

    override fun selectProduct(product: Product) {
        // Replaces whatever getProductCatalog exposes with a one-item successful list.
        catalogFlow.value = Resource.Success(listOf(product))
    }

    /**
     * Each recursive call increases attemptNumber but keeps the first call's startTime and passes
     * on any order id already created, so every retry shares one deadline and one order.
     */
    private suspend fun doCheckout(
        businessEntityUuid: String,
        affiliateUuid: String,
        servicePricingUuid: String,
        paymentMethodId: String?,
        productServiceCode: ProductServiceCode?,
        attemptNumber: Int = 0,
        startTime: Long = OffsetDateTime.now().toInstant().toEpochMilli(),
        orderPurchaseId: String? = null,
    ): CheckoutResult {
        // Keeps an order id created in this attempt for the retry paths
        var mutableOrderPurchaseUuid = orderPurchaseId
        return try {
            // The wait grows by one second per attempt but never exceeds the time left. For
            // example, attempt 3 waits 3,000 ms, but if 44,000 ms have passed it waits only 1,000
            // ms. A negative value, after the budget has run out, does not wait at all.
            delay(
                minOf(
                    attemptNumber * 1_000L,
                    pollingTimeoutInMillis -
                        (OffsetDateTime.now().toInstant().toEpochMilli() - startTime)
                )
            )

            // A new order is created only when none was passed in, and its id is stored at once so
            // a later failure can still refer to it.
            mutableOrderPurchaseUuid = mutableOrderPurchaseUuid ?: run {
                calsaNexService
                    .checkout(
                        businessEntityUuid,
                        affiliateUuid,
                        servicePricingUuid,
                        paymentMethodId,
                        productServiceCode?.isPostPurchaseRequired()
                    )
                    .orderPurchaseId
                    .also { saveOrderId(it) }
            }

            val checkoutResult = calsaNexService.getCheckoutStatus(mutableOrderPurchaseUuid)

            // A non-null result clears the stored id and is returned. If the status is still
            // pending_submission and time remains, polling recurses. Otherwise the status failed
            // gives a status-check error, and any other status gives a timeout error.
            checkoutResult
                .result
                ?.also { saveOrderId(null) }
                ?: if (checkoutResult.status == OrderSubmissionStatus.pending_submission && !hasPollingTimedOut(
                        startTime
                    )
                ) {
                    doCheckout(
                        businessEntityUuid,
                        affiliateUuid,
                        servicePricingUuid,
                        paymentMethodId,
                        productServiceCode,
                        attemptNumber.inc(),
                        startTime,
                        mutableOrderPurchaseUuid
                    )
                } else throw if (checkoutResult.status == OrderSubmissionStatus.failed) {
                    ProductCheckoutPaymentStatusCheckFailedError()
                } else {
                    ProductCheckoutPaymentTimeoutError()
                }
        } catch (error: Throwable) {
            // The catch also receives the errors thrown in the try block and those thrown by
            // deeper recursive calls, so each enclosing level handles the same error again.
            if (isPaymentFailure(error)) {
                throw error.toPaymentFailedError()
            }

            when (error) {
                is NoConnectivityError -> if (hasPollingTimedOut(startTime)) {
                    saveOrderId(null)
                    throw error.toPaymentFailedError()
                } else doCheckout(
                    businessEntityUuid,
                    affiliateUuid,
                    servicePricingUuid,
                    paymentMethodId,
                    productServiceCode,
                    attemptNumber.inc(),
                    startTime,
                    mutableOrderPurchaseUuid
                )

                is GraphQLError -> if (mutableOrderPurchaseUuid != null) {
                    // Once an order exists, a GraphQL error is reported as a failed status check
                    // and the stored id is left in place.
                    throw ProductCheckoutPaymentStatusCheckFailedError()
                } else {
                    saveOrderId(null)
                    throw error
                }

                else -> {
                    // Any other error clears the stored order id before it is rethrown.
                    saveOrderId(null)
                    throw error
                }
            }
        }
    }

    private fun Throwable.toPaymentFailedError(): ZBError = ProductCheckoutPaymentFailedError(this)

    /**
     * The comparison is strict. With startTime 0, a current time of 45,000 has not timed out, but
     * 45,001 has.
     */
    private fun hasPollingTimedOut(
        startTime: Long,
        timeout: Int = pollingTimeoutInMillis,
    ) = OffsetDateTime.now().toInstant().toEpochMilli() - startTime > timeout

    /**
     * Called with null to clear the id once the order has a result or is abandoned.
     */
    private fun saveOrderId(orderId: String?) = calsaNexStorage.saveOrderId(orderId)
}
