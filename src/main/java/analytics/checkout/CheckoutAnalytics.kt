/*
 * Declares every analytics event the checkout flow can report, each a Unit call that returns
 * nothing to the caller. Screens depend on these event methods rather than on the analytics
 * backend.
 */
package analytics.checkout

import app.checkout.model.PaymentMethod
import com.ixbevia.core.analytics.model.ElementStyle
import app.product.ProductItem
import app.product.ProductPricing

/**
 * AnalyticsTracker implements this interface and decides the screen and element identifiers behind
 * each call.
 */
interface CheckoutAnalytics {
    fun trackPrivacyPolicyLinkClick(linkText: String, destination: String)
    fun trackProductImpression(productItem: ProductItem, productPricing: ProductPricing)
    fun trackCheckoutScreen()
    fun trackProductTapped(productItem: ProductItem)
    fun trackCancelButtonTap(buttonText: String, style: ElementStyle)
    fun trackCollapseTap(buttonText: String, asset: String, style: ElementStyle)
    fun trackConfirmationCtaTap(buttonText: String, style: ElementStyle)
    fun trackProductCheckoutLinkClick(linkText: String, destination: String)
    fun trackFaqTap(asset: String, style: ElementStyle)
    fun trackOrderHistoryLinkClick(linkText: String, destination: String)
    fun trackProductCheckoutStarted(productItem: ProductItem, productPricing: ProductPricing)
    fun trackTermsOfUseLinkClick(linkText: String, destination: String)
    fun trackSavedCardSelected(paymentMethod: PaymentMethod)
    fun trackProductAddedToCart(productItem: ProductItem, productPricing: ProductPricing)
    fun trackExpandTap(buttonText: String, asset: String, style: ElementStyle)
}
