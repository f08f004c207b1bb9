/*
 * Groups a product's detail content; only the sections list is required, and every other field may
 * be null.
 */
package app.product

data class ProductDetail(
  val ctaButton: ProductCtaButton?,
  val partner: ProductPartner?,
  val pricingFinePrint: String?,
  val sections: List<ProductDetailSection>,
)
