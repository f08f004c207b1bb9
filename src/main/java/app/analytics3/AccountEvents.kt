/*
 * Declares the account-area analytics calls as methods without bodies, so each implementer decides
 * how they are reported. Several click calls take label text, an asset string and an ElementStyle.
 * accountLinkPressed also adds a destination, and accountNavigationPressed takes a destination in
 * place of the asset.
 */
package app.analytics3

import com.ixbevia.core.analytics.model.ElementStyle

interface AccountEvents {
    fun accountPageViewed()

    fun accountButtonPressed(buttonText: String, asset: String, style: ElementStyle)

    fun accountLinkPressed(linkText: String, asset: String, style: ElementStyle, destination: String)

    fun accountCompleted()

    /**
     * eventPosition is a plain Int, and this interface enforces no range on it.
     */
    fun eventSelected(eventTitle: String, eventPosition: Int)

    fun accountActionPressed(buttonText: String, asset: String, style: ElementStyle)

    fun accountNavigationPressed(buttonText: String, destination: String, style: ElementStyle)

    fun accountFlowStarted()

    fun accountOptionPressed(buttonText: String, asset: String, style: ElementStyle)

    fun accountToggleTapped(buttonText: String, asset: String, style: ElementStyle)

    fun documentViewed(documentTitle: String)

    fun productSelected(productTitle: String, productService: String)

    fun formationStatusViewed(formationStatus: String)

    fun accountValueSelected(asset: String, style: ElementStyle, value: String)

    /**
     * Both outcomes go through this one call and are told apart only by accepted.
     */
    fun termsAccepted(accepted: Boolean)

    fun accountFlowCompleted()

    fun accountTapped(buttonText: String)
}
