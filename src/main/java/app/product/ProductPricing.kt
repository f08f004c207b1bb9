/*
 * Describes one price option, including its interval and highlight. ProductItem matches this
 * option's service string against the purchased service to find the active pricing.
 */
package app.product

import com.ixbevia.data.calsanex.data.ProductPricingInterval

data class ProductPricing(
  val description: String,
  val features: String?,
  val highlight: ProductHighlight?,
  val price: Float,
  val priceInterval: ProductPricingInterval,
  val title: String,
  val service: String,
  val servicePricingUuid: String,
)
