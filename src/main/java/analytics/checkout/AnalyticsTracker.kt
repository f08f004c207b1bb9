/*
 * Turns checkout, FAQ and confirmation UI events into analytics calls on the injected avo,
 * attaching a fixed ScreenEvent and ElementName to each event. Most methods forward to a single
 * logLinkClick or logElementClick call, while product events go through ProductTracking. The
 * checkout-started and added-to-cart paths log a screen exit before their product event, so the
 * exit comes first in the stream. The class keeps no state beyond avo.
 */
package analytics.checkout

import app.checkout.model.PaymentMethod
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.ElementValue
import app.analytics.avo.logElementClick
import app.analytics.avo.logLinkClick
import app.analytics.avo.logScreenExit
import app.product.ProductItem
import app.product.ProductPricing
import app.analytics.screen.ScreenEvent
import tracking.ProductTracking

/**
 * Callers supply only the visible text, link destination, style or product data. The tracker
 * chooses the screen and element identifiers, so moving an event to another screen is done here
 * rather than in the UI.
 */
class AnalyticsTracker(private val avo: Avo) : CheckoutAnalytics {

    override fun trackPrivacyPolicyLinkClick(linkText: String, destination: String) {
        avo.logLinkClick(ScreenEvent.Checkout,
            linkText,
            ElementName.CHECKOUT_PRIVACY_POLICY,
            linkDestination = destination
        )
    }

    override fun trackProductImpression(productItem: ProductItem, productPricing: ProductPricing) {
        ProductTracking.logProductImpression(
            avo = avo,
            screen = ScreenEvent.Checkout,
            productItem = productItem,
            productPricing = productPricing
        )
    }

    /**
     * Records only an exit from the CheckoutFAQ screen, with no element or product data attached.
     */
    override fun trackCheckoutScreen() {
        avo.logScreenExit(ScreenEvent.CheckoutFAQ)
    }

    override fun trackProductTapped(productItem: ProductItem) {
        // The tap is attributed to ConfirmationCheckout rather than Checkout, unlike the
        // impression above.
        ProductTracking.logProductTapped(avo, ScreenEvent.ConfirmationCheckout, productItem)
    }

    override fun trackCancelButtonTap(buttonText: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.Checkout,
            buttonText,
            ElementName.CANCEL,
            elementStyle = style
        )
    }

    /**
     * Shares ElementName.VIEW_EXPAND_COLLAPSE with trackExpandTap, and the two events differ only
     * in elementValue. Reports must read that value to tell a collapse from an expand.
     */
    override fun trackCollapseTap(buttonText: String, asset: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.CheckoutFAQ,
            elementName = ElementName.VIEW_EXPAND_COLLAPSE,
            elementAsset = asset,
            elementStyle = style,
            elementValue = ElementValue.COLLAPSE.value
        )
    }

    override fun trackConfirmationCtaTap(buttonText: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.ConfirmationCheckout,
            buttonText,
            ElementName.CHECKOUT_CONFIRMATION_CTA,
            elementStyle = style
        )
    }

    override fun trackProductCheckoutLinkClick(linkText: String, destination: String) {
        avo.logLinkClick(ScreenEvent.Checkout,
            linkText,
            ElementName.PRODUCT_CHECKOUT,
            linkDestination = destination
        )
    }

    override fun trackFaqTap(asset: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.Checkout,
            elementName = ElementName.FAQ,
            elementAsset = asset,
            elementStyle = style
        )
    }

    override fun trackOrderHistoryLinkClick(linkText: String, destination: String) {
        avo.logLinkClick(ScreenEvent.ConfirmationCheckout,
            linkText,
            ElementName.CHECKOUT_ORDER_HISTORY,
            linkDestination = destination
        )
    }

    override fun trackProductCheckoutStarted(productItem: ProductItem, productPricing: ProductPricing) {
        // The exit is logged before the checkout-start event, and Checkout is also passed as
        // prevScreen, which marks it as the screen being left.
        avo.logScreenExit(ScreenEvent.Checkout)
        ProductTracking.logProductCheckoutStarted(
            avo = avo,
            prevScreen = ScreenEvent.Checkout,
            productItem = productItem,
            productPricing = productPricing,
        )
    }

    override fun trackTermsOfUseLinkClick(linkText: String, destination: String) {
        avo.logLinkClick(ScreenEvent.Checkout,
            linkText,
            ElementName.CHECKOUT_TERMS_OF_USE,
            linkDestination = destination
        )
    }

    override fun trackSavedCardSelected(paymentMethod: PaymentMethod) {
        // Payment card fields fill the element slots: funding becomes the element text, brand
        // becomes the asset and the last digits become the value, with a fixed TERTIARY style
        // rather than one passed in by the caller.
        avo.logElementClick(ScreenEvent.Checkout,
            paymentMethod.funding,
            elementName = ElementName.CHECKOUT_PAYMENT_SAVED_CARD,
            elementAsset = paymentMethod.brand,
            elementStyle = ElementStyle.TERTIARY,
            elementValue = paymentMethod.lastDigits
        )
    }

    override fun trackProductAddedToCart(productItem: ProductItem, productPricing: ProductPricing) {
        // As with checkout start, the ConfirmationCheckout exit is logged first, and the cart
        // event is then tagged with that same screen.
        avo.logScreenExit(ScreenEvent.ConfirmationCheckout)
        ProductTracking.logProductAddedToCart(
            avo = avo,
            screen = ScreenEvent.ConfirmationCheckout,
            productItem = productItem,
            productPricing = productPricing
        )
    }

    override fun trackExpandTap(buttonText: String, asset: String, style: ElementStyle) {
        // Mirrors trackCollapseTap, with ElementValue.EXPAND.value as the only distinguishing
        // field.
        avo.logElementClick(ScreenEvent.CheckoutFAQ,
            elementName = ElementName.VIEW_EXPAND_COLLAPSE,
            elementAsset = asset,
            elementStyle = style,
            elementValue = ElementValue.EXPAND.value
        )
    }
}
