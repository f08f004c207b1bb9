/*
 * Fetches checkout FAQs and business-entity product data through an Apollo GraphQL client. It maps
 * each response into app models or returns the raw query data. The FAQ call streams results, while
 * both entity lookups run once against the network. The lookups throw when a response carries no
 * data.
 */
package com.ixbevia.data.calsanex.impl.service

import app.graphql.operations.CheckoutFAQsQuery
import app.graphql.operations.CalsaNexQuery
import app.graphql.operations.CalsaNexWithPricingQuery
import app.graphql.schema.CalsaNexInput
import app.zen.CheckoutFaq
import app.zen.CalsaNex
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.core.network.utils.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ApolloCalsaNexService(
    private val client: ApolloClient
) : CalsaNexService {
  /**
   * With CacheAndNetwork, collectors may receive a cached FAQ list before the network one.
   */
  override suspend fun getCheckoutFAQs(): Flow<List<CheckoutFaq>> {
    return client.query(CheckoutFAQsQuery())
      .fetchPolicy(FetchPolicy.CacheAndNetwork).flow()
      .map { response -> response.dataOrThrow().checkoutFAQs.map { it.zenCheckoutFAQ } }
  }

  override suspend fun getCalsaNexWithPricing(
      businessEntityUuid: String,
      priceListUuid: String
  ): CalsaNexWithPricingQuery.Data {
    // NetworkOnly skips the normalized cache for reads, so each call reaches the server.
    return client.query(
        CalsaNexWithPricingQuery(
            input = CalsaNexInput(businessEntityUuid = businessEntityUuid),
            priceListUuid = priceListUuid
        ))
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute().dataOrThrow()
  }

  /**
   * Not declared on CalsaNexService, so it is reachable only through this concrete type.
   */
  suspend fun getCalsaNex(businessEntityUuid: String): CalsaNex {
    // Unwraps the response down to its zenCalsaNex fragment model.
    return client.query(
        CalsaNexQuery(
            input = CalsaNexInput(businessEntityUuid = businessEntityUuid)
        ))
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute().dataOrThrow().calsaNex.zenCalsaNex
  }
}
