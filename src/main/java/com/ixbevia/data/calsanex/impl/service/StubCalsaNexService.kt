/*
 * Implements CalsaNexService with no constructor dependencies and no GraphQL client.
 */
package com.ixbevia.data.calsanex.impl.service

import app.graphql.operations.CalsaNexWithPricingQuery

class StubCalsaNexService : CalsaNexService {
  override suspend fun getCheckoutFAQs() = TODO()

  override suspend fun getCalsaNexWithPricing(
      businessEntityUuid: String,
      priceListUuid: String
  ): CalsaNexWithPricingQuery.Data = TODO()
}
