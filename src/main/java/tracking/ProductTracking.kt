package tracking

import app.analytics.avo.logElementClick
import app.analytics.screen.ScreenEvent
import app.product.ProductItem
import app.product.ProductPricing
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.data.calsanex.data.ProductPricingInterval
import com.ixbevia.feature.checkout.analytics.utils.EcommOrderCurrency
import com.ixbevia.feature.checkout.analytics.utils.EcommOrderPaymentMethod

/**
 * Ecommerce events of the product suite: a product with the pricing option in view, on the screen that shows it.
 */
object ProductTracking {
    fun logProductImpression(avo: Avo, screen: ScreenEvent, productItem: ProductItem, productPricing: ProductPricing) =
        avo.trackProductViewed(
            screen.appOrigin, screen.appSection.value, screen.experienceOrigin, screen.screenName.value, null,
            productPricing.servicePricingUuid, productItem.name, productPricing.price.toDouble(), 1,
            productPricing.service, productPricing.priceInterval.toAvo(), Avo.EcommProductCategory.STANDALONE,
        )

    /**
     * A tap is logged as a click on the product card CTA, with the product name and the product's
     * slug as the element value.
     */
    fun logProductTapped(avo: Avo, screen: ScreenEvent, productItem: ProductItem) =
        avo.logElementClick(screen, productItem.name, ElementName.PRODUCT_CARD_CTA, elementValue = productItem.slug)

    /**
     * Reported against prevScreen's fields, with the price passed twice and the order sent in USD
     * by credit card, containing one product built by toOrderProduct.
     */
    fun logProductCheckoutStarted(avo: Avo, prevScreen: ScreenEvent, productItem: ProductItem, productPricing: ProductPricing) =
        avo.trackCheckoutStep(
            null, productPricing.price.toDouble(), null, null, listOf(productItem.toOrderProduct(productPricing)),
            EcommOrderCurrency.USD.code, EcommOrderPaymentMethod.CREDIT_CARD.value, null, productPricing.price.toDouble(),
            prevScreen.appOrigin, prevScreen.appSection.value, prevScreen.experienceOrigin, prevScreen.screenName.value, null, null,
        )

    /**
     * Sends the same fields as the impression, as a product-added event.
     */
    fun logProductAddedToCart(avo: Avo, screen: ScreenEvent, productItem: ProductItem, productPricing: ProductPricing) =
        avo.trackProductAdded(
            screen.appOrigin, screen.appSection.value, screen.experienceOrigin, screen.screenName.value, null,
            productPricing.servicePricingUuid, productItem.name, productPricing.price.toDouble(), 1,
            productPricing.service, productPricing.priceInterval.toAvo(), Avo.EcommProductCategory.STANDALONE,
        )

    /**
     * Builds the single line item of a checkout: service, name, price, quantity one, pricing uuid
     * and standalone category.
     */
    private fun ProductItem.toOrderProduct(pricing: ProductPricing) = Avo.EcommOrderProduct(
        pricing.service, name, pricing.price.toDouble(), 1, pricing.servicePricingUuid, Avo.EcommProductCategory.STANDALONE,
    )

    /**
     * An unknown interval maps to null, so the event carries no interval; because the when is
     * exhaustive, a new interval value will not compile until it is mapped here.
     */
    private fun ProductPricingInterval.toAvo(): Avo.ProductInterval? = when (this) {
        ProductPricingInterval.MONTHLY -> Avo.ProductInterval.MONTHLY
        ProductPricingInterval.ANNUAL -> Avo.ProductInterval.ANNUAL
        ProductPricingInterval.ONETIME -> Avo.ProductInterval.ONETIME
        ProductPricingInterval.UNKNOWN -> null
    }
}
