/*
 * Builds a product catalogue (CalsaNex) for the signed-in business entity by merging a service
 * response with a configured price list, and serves single product items taken from it. Catalogue
 * reads go through a shared SharedResourceFlow built with a 15-minute duration on the given scope,
 * keyed by the session's business entity uuid, with loadCalsaNex as its loader. The item methods
 * map each catalogue Resource to the item whose slug matches. clear swaps the shared flow for a
 * fresh one, so later reads use a new instance.
 */
package com.ixbevia.data.calsanex.impl.repository

import app.product.ProductItem
import app.product.CalsaNex
import app.zen.CheckoutFaq
import config.ServiceConfiguration
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.resourceFlow
import calsanex.CalsaNexRepository
import com.ixbevia.data.calsanex.errors.CalsaNexFailedError
import com.ixbevia.data.calsanex.impl.service.CalsaNexService
import session.UserSessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import pricing.PricingFactory
import kotlin.time.Duration.Companion.minutes

internal class DefaultCalsaNexRepository(
    private val calsaNexFactory: PricingFactory,
    private val calsaNexService: CalsaNexService,
    private val scope: CoroutineScope,
    private val serviceConfiguration: ServiceConfiguration,
    private val userSessionRepository: UserSessionRepository,
) : CalsaNexRepository {

    /**
     * Declared var only so clear() can replace it; every read goes through the current instance.
     */
    private var calsaNexFlow = createCalsaNexFlow()

    private fun createCalsaNexFlow() =
        SharedResourceFlow<CalsaNex>(15.minutes.inWholeMilliseconds, scope)

    /**
     * first throws NoSuchElementException when no item has the slug, so an unknown slug fails
     * rather than yielding null.
     */
    private fun findProductItem(calsaNex: CalsaNex, productItemSlug: String) =
        calsaNex.items.first { productItemSlug == it.slug }

    /**
     * The session is read again inside the loader, so each run uses the entity current at that
     * moment.
     */
    private fun loadCalsaNex(): Flow<Resource<CalsaNex>> = resourceFlow {
        val userSession = userSessionRepository.getUserSessionData()
        val userId = userSession.businessEntity.uuid

        val calsaNexWithPricingQuery = calsaNexService.getCalsaNexWithPricing(
            businessEntityUuid = userId,
            priceListUuid = serviceConfiguration.priceListUuid
        )

        // Checked up front so a missing price list raises CalsaNexFailedError instead of the
        // NullPointerException the !! below would throw.
        if (calsaNexWithPricingQuery.priceList == null) {
            throw CalsaNexFailedError(Throwable("PriceList data is missing"))
        }

        // The factory receives both parts; the null check above guarantees the price list here.
        calsaNexFactory.create(
            calsaNexWithPricingQuery.calsaNex.zenCalsaNex,
            calsaNexWithPricingQuery.priceList!!.zenPriceList
        )
    }

    override suspend fun getCheckoutFAQs(): Flow<Resource<List<CheckoutFaq>>> {
        return calsaNexService.getCheckoutFAQs().toResourceFlow()
    }

    override suspend fun forceRefreshProductItem(productItemSlug: String): Flow<Resource<ProductItem>> {
        // transformLatest cancels the lookup for an older resource as soon as a newer one arrives,
        // so only the latest catalogue state is mapped.
        return forceRefreshCalsaNex().transformLatest { resource ->
            // Errors that still carry a product suite are mapped like successes
            val productItemFlow: Flow<Resource<ProductItem>> = when (resource) {
                is Resource.Loading -> flowOf(Resource.Loading())
                is Resource.Error -> {
                    // An error can still carry catalogue data, for example from an earlier load,
                    // and the item is then looked up from that data.
                    val calsaNex = resource.data
                    if (calsaNex != null) {
                        resourceFlow {
                            findProductItem(
                                calsaNex,
                                productItemSlug
                            )
                        }
                    } else {
                        // With no data, only the cause is forwarded, so the caller gets an
                        // item-typed error.
                        flowOf(Resource.Error(cause = resource.cause))
                    }
                }
                is Resource.Success -> resourceFlow {
                    findProductItem(
                        resource.data,
                        productItemSlug
                    )
                }
            }
            emitAll(productItemFlow)
        }
    }

    override suspend fun watchProductItem(productItemSlug: String): Flow<Resource<ProductItem>> {
        // Same mapping as forceRefreshProductItem, but driven by the shared watch flow rather than
        // a forced load.
        return watchCalsaNex().transformLatest { resource ->
            // Errors that still carry a product suite are mapped like successes
            val productItemFlow: Flow<Resource<ProductItem>> = when (resource) {
                is Resource.Loading -> flowOf(Resource.Loading())
                is Resource.Error -> {
                    val calsaNex = resource.data
                    if (calsaNex != null) {
                        resourceFlow {
                            findProductItem(
                                calsaNex,
                                productItemSlug
                            )
                        }
                    } else {
                        flowOf(Resource.Error(cause = resource.cause))
                    }
                }
                is Resource.Success -> resourceFlow {
                    findProductItem(
                        resource.data,
                        productItemSlug
                    )
                }
            }
            emitAll(productItemFlow)
        }
    }

    /**
     * Suspends until the catalogue result is available, and rethrows its failure or a missing-slug
     * exception.
     */
    override suspend fun getProductItem(productItemSlug: String): ProductItem {
        val calsaNex = getCalsaNex()
        return findProductItem(calsaNex, productItemSlug)
    }

    suspend fun getCalsaNex(): CalsaNex = watchCalsaNex().toResult().getOrThrow()

    override suspend fun watchCalsaNex(): Flow<Resource<CalsaNex>> {
        val userSession = userSessionRepository.getUserSessionData()
        val userId = userSession.businessEntity.uuid
        // The uuid keys the shared flow; loadCalsaNex() only builds a cold flow here, and its work
        // runs when the flow collects it.
        return calsaNexFlow.loadResource(loadCalsaNex(), userId)
    }

    override suspend fun forceRefreshCalsaNex(): Flow<Resource<CalsaNex>> {
        val userSession = userSessionRepository.getUserSessionData()
        // Unlike watchCalsaNex, this calls load instead of loadResource on the same key.
        return calsaNexFlow.load(loadCalsaNex(), userSession.businessEntity.uuid)
    }

    override fun clear() {
        // The old flow is closed before it is replaced, so existing collectors stay on a closed
        // instance while new calls get the fresh one.
        calsaNexFlow.close()
        calsaNexFlow = createCalsaNexFlow()
    }
}
