/*
 * Models one product with its detail, pricing options and status. It also answers whether a button
 * or purchase exists. getPurchasedPricing first checks hasPurchasedService, then compares the
 * status's purchasedService string with each pricing's service.
 */
package app.product

data class ProductItem(
  val slug: String,
  val description: String,
  val detail: ProductDetail,
  val faqs: List<ProductFaq>? = null,
  val imageAlt: String,
  val imageURL: String,
  val name: String,
  val pricing: List<ProductPricing>,
  val status: ProductStatus,
) {
  fun hasCtaButton(): Boolean {
    return detail.ctaButton != null
  }
  fun hasPurchasedService(): Boolean {
    return status.purchasedService != null
  }
  /** Returns the pricing whose service matches the purchased service, if any. */
  fun getPurchasedPricing(): ProductPricing? {
    // This is an early exit, since a null purchasedService could never equal any pricing's
    // non-null service.
    if (!hasPurchasedService()) {
      return null
    }
    // The first matching entry wins if several pricings share the same service string.
    for (productPricing in pricing) {
      if (status.purchasedService == productPricing.service) {
        return productPricing
      }
    }
    // This is also reached when the purchased service is missing from the list, including when the
    // list is empty.
    return null
  }
}
