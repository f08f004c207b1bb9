/*
 * Runs GraphQL queries and one mutation through the injected ApolloClient and unwraps each
 * response to the fragment or data the caller needs. The one-shot calls force a network fetch and
 * return a single result. The streaming calls return Flows that may emit more than once, either
 * from a cache-then-network fetch or from watching the normalized cache. Most paths call
 * dataAssertNoErrors, which throws when a response has errors or no data.
 */
package com.ixbevia.data.products.impl

import apollo.mapData
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.watch
import com.ixbevia.apollo.type.PurchaseSource
import com.ixbevia.data.products.CalsaNexService
import fragments.CheckoutStatusResult
import fragments.CheckoutSubmission
import fragments.FaqItem
import fragments.PaymentMethodList
import inputs.PurchaseContextInput
import inputs.PurchaseInput
import inputs.ServiceFilterInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import operations.FaqFeedbackEvent
import operations.FaqItemState
import operations.HelpClickedEvent
import operations.ProductCatalogResponse
import operations.PurchaseServiceMutation

class ApolloCalsaNexService(
  private val client: ApolloClient
) : CalsaNexService {

  /**
   * CacheAndNetwork can emit a cached list first and then the network list, so collectors may
   * receive two emissions. An error response throws inside map and ends the flow.
   */
  override suspend fun getCheckoutFAQs(): Flow<List<FaqItem>> =
    client
      .query(HelpClickedEvent())
      .fetchPolicy(FetchPolicy.CacheAndNetwork)
      .toFlow()
      .map { d ->
        val data = d.dataAssertNoErrors

        data.faqs.map { it.faqItem }
      }

  /**
   * NetworkOnly skips cached data, so each call reads the current server status rather than an
   * earlier stored one.
   */
  override suspend fun getOrderSubmissionStatus(orderUuid: String): CheckoutStatusResult {
    val query = FaqFeedbackEvent(orderUuid)
    return client.query(query)
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute()
        .let { response ->
          val data = response.dataAssertNoErrors

          data.orderSubmissionStatus.checkoutStatusResult
        }
  }

  override fun watchProductCatalog(
    businessEntityUuid: String,
    serviceIds: List<String>
  ): Flow<ProductCatalogResponse.Data> {
    val query =
      ProductCatalogResponse(
        ServiceFilterInput(Optional.present("pf"), serviceIds = Optional.present(serviceIds)),
        businessEntityUuid
      )

    // Watches the normalized cache, so later cache updates are emitted too
    val responseFlow =
      client
        .query(query)
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .watch()

    return responseFlow
      .map { d ->
        val data = d.dataAssertNoErrors

        data
      }
  }

  /**
   * presentIfNotNull leaves a null paymentMethodId or postPurchaseRequired out of the input
   * instead of sending an explicit null. affiliateUuid is always sent.
   */
  override suspend fun purchase(
    businessEntityUuid: String,
    affiliateUuid: String,
    servicePricingUuid: String,
    paymentMethodId: String?,
    postPurchaseRequired: Boolean?
  ): CheckoutSubmission {
    val mutation =
      PurchaseServiceMutation(
        input =
          PurchaseInput(
            affiliateUuid = Optional.present(affiliateUuid),
            businessUuid = businessEntityUuid,
            servicePricingUuid = servicePricingUuid,
            source = PurchaseContextInput(source = PurchaseSource.app_products_suite),
            paymentMethodId = Optional.presentIfNotNull(paymentMethodId),
            postPurchaseRequired = Optional.presentIfNotNull(postPurchaseRequired)
          )
      )

    return client.mutation(mutation)
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute()
        .let { response ->
          val data = response.dataAssertNoErrors

          data.purchase.checkoutSubmission
        }
  }

  /**
   * This path uses mapData rather than dataAssertNoErrors. The safe call emits null whenever
   * paymentMethods is null.
   */
  override fun getPaymentMethods(): Flow<PaymentMethodList?> =
      client
          .query(FaqItemState())
          .fetchPolicy(FetchPolicy.CacheAndNetwork)
          .watch()
          .map { response ->
            response.mapData { it.paymentMethods?.paymentMethodList }
          }
}
