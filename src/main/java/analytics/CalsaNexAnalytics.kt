/*
 * Reports product suite and product detail events to Avo. List events go against
 * ScreenEvent.CalsaNex and detail events against ScreenEvent.ProductDetail. Most detail events
 * identify the product by its slug.
 */
package analytics

import app.analytics.avo.logElementClick
import app.analytics.avo.logLinkClick
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import app.product.ProductItem
import app.product.ProductPricing
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import javax.inject.Inject
import tracking.ProductTracking

/**
 * Events of the product suite list and the product details screen.
 */
class CalsaNexAnalytics @Inject constructor(private val avo: Avo) {
    fun trackScreenViewed() = avo.logScreenView(ScreenEvent.CalsaNex)

    /**
     * Overload for the detail screen: the view is tagged with the product's slug.
     */
    fun trackScreenViewed(productItem: ProductItem) = avo.logScreenView(ScreenEvent.ProductDetail, productItem.slug)

    /**
     * Delegates to ProductTracking.logProductTapped with the list screen, so the event's fields
     * are chosen there.
     */
    fun trackProductClicked(productItem: ProductItem) = ProductTracking.logProductTapped(avo, ScreenEvent.CalsaNex, productItem)

    fun trackPullToRefresh() = avo.logElementClick(ScreenEvent.CalsaNex, elementName = ElementName.RELOAD)

    /**
     * The button text is null when the product has no ctaButton; the slug still goes in as the
     * element value.
     */
    fun trackCtaClicked(productItem: ProductItem) =
        avo.logElementClick(ScreenEvent.ProductDetail, productItem.detail.ctaButton?.text, ElementName.CALL_TO_ACTION, elementValue = productItem.slug)

    /**
     * Logged as a link click, with the fine print URL as the destination.
     */
    fun trackFinePrint(url: String, linkText: String) =
        avo.logLinkClick(ScreenEvent.ProductDetail, linkText, ElementName.PRODUCT_PRICING_FINE_PRINT, linkDestination = url)

    /**
     * The option's title is the element text and its service the element value.
     */
    fun trackPricingSelected(servicePricing: ProductPricing) =
        avo.logElementClick(ScreenEvent.ProductDetail, servicePricing.title, ElementName.PRODUCT_PRICING_OPTION, elementValue = servicePricing.service)
}
