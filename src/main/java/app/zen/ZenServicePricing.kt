/*
 * Service pricing fragment data; the fees list may be null.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenServicePricing(
  val servicePricingUuid: String,
  val interval: String,
  val contractInterval: String,
  val price: Double,
  val fees: List<Fee>?
) : Fragment.Data {
  /**
   * Each fee keeps its typename next to its fee fragment.
   */
  data class Fee(
    val __typename: String,
    val zenServicePricingFee: ZenServicePricingFee
  )
}
