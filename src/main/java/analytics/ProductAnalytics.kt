package analytics

import com.ixbevia.core.analytics.model.ElementStyle
import model.Product

/**
 * What the product checkout reports: views and purchases of its product, taps on its links and
 * buttons, and the banners it shows.
 */
interface ProductAnalytics {
    fun trackContactSupport(source: String, text: String)

    fun trackPrivacyClicked(label: String, url: String)

    fun trackTermsClicked(label: String, url: String)

    /** A tap on an element, by its text (or resource name) and style. */
    fun trackEvent(name: String, value: ElementStyle)

    fun recordView(product: Product)

    fun recordCheckout(product: Product)

    fun trackCheckoutSuccess(product: Product)

    fun trackAlert(message: String, title: String)
}
