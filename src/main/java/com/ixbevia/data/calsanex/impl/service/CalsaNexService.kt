/*
 * A contract for loading checkout FAQs as a flow, and pricing query data for a business entity and
 * price list.
 */
package com.ixbevia.data.calsanex.impl.service

import app.graphql.operations.CalsaNexWithPricingQuery
import app.zen.CheckoutFaq
import kotlinx.coroutines.flow.Flow

/**
 * getCalsaNex is not part of this contract.
 */
interface CalsaNexService {
  suspend fun getCheckoutFAQs(): Flow<List<CheckoutFaq>>
  suspend fun getCalsaNexWithPricing(
      businessEntityUuid: String,
      priceListUuid: String
  ): CalsaNexWithPricingQuery.Data
}
