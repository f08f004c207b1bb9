/*
 * Models the product details screen as a loading, error or content state. The error state holds
 * the throwable and, optionally, product data that was already loaded. The content state wraps a
 * ProductItem with UI flags and recomputes its derived values on every read through getters.
 * pricingEntries pairs each pricing with a card built by toPricingUiModel, which depends on
 * selectedServicePricingUuid, shouldShowPrice and hasPriceNote.
 */
package com.ixbevia.feature.calsanex.productdetails

import com.ixbevia.data.calsanex.data.ProductPricingInterval
import com.ixbevia.data.calsanex.errors.CalsaNexFailedError
import ui.faq.FaqItemViewState
import app.calsanex.pricing.ProductPriceCardViewState
import app.product.ProductItem
import app.product.ProductPricing
import app.calmelio.catalog.isEligibleForCalmeLio

sealed class ProductDetailsState {
  data object ProductDetailsLoading : ProductDetailsState()

  data class ProductDetailsError(
    val exception: Throwable,
    val data: ProductItem? = null,
  ) : ProductDetailsState() {
    /**
     * Errors other than CalsaNexFailedError always count as retryable.
     */
    val isRetryable: Boolean
      get() = (exception as? CalsaNexFailedError)?.isRetryable ?: true
  }

  data class ProductDetailsContent(
    val isPullToRefresh: Boolean = false,
    val productItem: ProductItem,
    val selectedServicePricingUuid: String? = null,
    val faqItemsViewState: List<FaqItemViewState>? = null,
    val shouldShowPrice: Boolean = true,
    val refreshProductOnReturn: Boolean = false,
  ) : ProductDetailsState() {
    val hasPriceNote: Boolean
      get() = !productItem.detail.pricingFinePrint.isNullOrBlank()

    val isBundled: Boolean
      get() = productItem.isEligibleForCalmeLio()

    val hasFaqItems: Boolean
      get() = !faqItemsViewState.isNullOrEmpty()

    val hasOptions: Boolean
      get() = productItem.hasCtaButton()
    val hasPromoBadge: Boolean
      get() = productItem.detail.partner != null

    val pricingEntries: List<Pair<ProductPricing, ProductPriceCardViewState>>
      get() {
        // Once the service is purchased, only the purchased pricing is listed. A null purchased
        // pricing yields an empty list rather than falling back to all pricings.
        if (productItem.hasPurchasedService()) {
          val pricing = productItem.getPurchasedPricing() ?: return emptyList()
          return listOf(pricing to toPricingUiModel(pricing))
        }
        return productItem.pricing.map { pricing ->
          pricing to toPricingUiModel(pricing)
        }
      }

    fun isSelectedPricing(pricing: ProductPricing): Boolean =
      selectedServicePricingUuid == pricing.servicePricingUuid

    fun toPricingUiModel(pricing: ProductPricing): ProductPriceCardViewState {
      val isSelected = isSelectedPricing(pricing)
      // toInt truncates toward zero, so a price of 9.99 shows as $9. The backslash keeps the
      // dollar sign from starting a string template.
      val basePrice = "\$${pricing.price.toInt()}"
      val suffix = when (pricing.priceInterval) {
        ProductPricingInterval.MONTHLY -> "/mo"
        ProductPricingInterval.ANNUAL -> "/year"
        else -> ""
      }
      // An asterisk marks subscription prices only when fine print exists. For example, a monthly
      // price of 12.0 with fine print becomes $12/mo*, and an annual price without fine print
      // becomes $12/year.
      val formattedPrice = if (hasPriceNote && pricing.priceInterval.isSubscription) {
        "$basePrice$suffix*"
      } else {
        basePrice + suffix
      }
      // Purchased cards show the product's status fields instead of a price, so formattedPrice and
      // isSelected are not used on this branch.
      return if (productItem.hasPurchasedService()) {
        ProductPriceCardViewState.Purchased(
          title = pricing.title,
          description = pricing.description,
          features = pricing.features,
          statusBackgroundColorKey = productItem.status.backgroundColor,
          statusTextColorKey = productItem.status.textColor,
          statusText = productItem.status.text,
        )
      } else {
        ProductPriceCardViewState.Product(
          title = pricing.title,
          description = pricing.description,
          features = pricing.features,
          showPrice = shouldShowPrice,
          highlightText = pricing.highlight?.text,
          highlightColorKey = pricing.highlight?.unselectedColor,
          price = formattedPrice,
          isSelected = isSelected,
        )
      }
    }
  }
}
