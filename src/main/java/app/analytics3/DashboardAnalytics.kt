/*
 * Maps dashboard interactions with banking, compliance, documents, orders and products to Avo
 * screen, click, link and permission events. Each method makes one call on the injected Avo
 * through extension functions. The screen subsection and the ElementName constant are fixed per
 * method, not derived from arguments. Caller values pass through unchanged as text, asset, style,
 * value or destination. No state is kept, so calls may come in any order.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.avo.logLinkClick
import app.analytics.avo.logPermission
import app.analytics.avo.logScreenExit
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.PermissionAuthorizationStatus
import com.ixbevia.core.analytics.model.PermissionType

class DashboardAnalytics(
    private val avo: Avo,
) : AccountEvents {
    override fun accountPageViewed() {
        avo.logScreenView(
            screenInfo = ScreenEvent.Dashboard,
        )
    }

    /**
     * Reports the exit of the banking overlay, while accountCompleted reports the exit of the
     * whole Dashboard screen.
     */
    override fun accountFlowCompleted() {
        avo.logScreenExit(
            screenInfo = ScreenEvent.DashboardBankingOverlay,
        )
    }

    /**
     * Only the screen and element name are given, so text, asset and style fall back to the
     * defaults of the extension function.
     */
    override fun accountFlowStarted() {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardBanking,
            elementName = ElementName.DASHBOARD_WIDGET_BANKING_BALANCE,
        )
    }

    override fun accountCompleted() {
        avo.logScreenExit(
            screenInfo = ScreenEvent.Dashboard,
        )
    }

    /**
     * The position is sent as text, so position 3 arrives as the string "3".
     */
    override fun eventSelected(eventTitle: String, eventPosition: Int) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardCompliance,
            elementText = eventTitle,
            elementName = ElementName.COMPLIANCE_EVENTS,
            elementStyle = ElementStyle.PRIMARY,
            elementPosition = eventPosition.toString(),
        )
    }

    /**
     * This method and the option, action and toggle methods take the same arguments and send the
     * same fields. Only the subsection and the SEE_ALL element name differ.
     */
    override fun accountButtonPressed(buttonText: String, asset: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardBanking,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_BANKING,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    override fun accountOptionPressed(buttonText: String, asset: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardCompliance,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_COMPLIANCE,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    override fun accountActionPressed(buttonText: String, asset: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardDocuments,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_DOCUMENTS,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    /**
     * Uses logLinkClick so the destination is included; accountNavigationPressed is the only other
     * method here that sends one.
     */
    override fun accountLinkPressed(
        linkText: String,
        asset: String,
        style: ElementStyle,
        destination: String,
    ) {
        avo.logLinkClick(
            screenInfo = ScreenEvent.DashboardOrders,
            elementText = linkText,
            elementName = ElementName.SEE_ALL_ORDERS,
            elementAsset = asset,
            elementStyle = style,
            linkDestination = destination,
        )
    }

    override fun accountToggleTapped(buttonText: String, asset: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardProducts,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_PRODUCTS,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    /**
     * The selected value is sent as the element value, with no element text.
     */
    override fun accountValueSelected(asset: String, style: ElementStyle, value: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardBankingOverlay,
            elementAsset = asset,
            elementStyle = style,
            elementName = ElementName.ACCOUNT_DETAILS_COPY,
            elementValue = value,
        )
    }

    /**
     * Shares the DashboardOrders subsection with accountLinkPressed but sends no asset and uses
     * FORMATION_WIDGET_CTA as the element name.
     */
    override fun accountNavigationPressed(
        buttonText: String,
        destination: String,
        style: ElementStyle,
    ) {
        avo.logLinkClick(
            screenInfo = ScreenEvent.DashboardOrders,
            elementText = buttonText,
            elementName = ElementName.FORMATION_WIDGET_CTA,
            elementStyle = style,
            linkDestination = destination,
        )
    }

    /**
     * documentViewed, productSelected and formationStatusViewed all send DASHBOARD_ITEM, so only
     * their subsection and the fields they fill tell them apart.
     */
    override fun documentViewed(documentTitle: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardDocuments,
            elementText = documentTitle,
            elementName = ElementName.DASHBOARD_ITEM,
        )
    }

    /**
     * The service is sent as the element value, next to the product title as text.
     */
    override fun productSelected(productTitle: String, productService: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardProducts,
            elementText = productTitle,
            elementName = ElementName.DASHBOARD_ITEM,
            elementValue = productService,
        )
    }

    /**
     * Only the status is sent, as the element value.
     */
    override fun formationStatusViewed(formationStatus: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardOrders,
            elementName = ElementName.DASHBOARD_ITEM,
            elementValue = formationStatus,
        )
    }

    /**
     * The accepted flag is turned into a push-notification permission status by
     * PermissionAuthorizationStatus.valueFor before it is logged.
     */
    override fun termsAccepted(accepted: Boolean) {
        avo.logPermission(
            screenInfo = ScreenEvent.Dashboard,
            permissionType = PermissionType.PUSH_NOTIFICATIONS,
            permissionValue = PermissionAuthorizationStatus.valueFor(accepted),
        )
    }

    /**
     * Logged as an ERROR_RELOAD click on the banking subsection, with the button text and no style
     * or asset.
     */
    override fun accountTapped(buttonText: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.DashboardBanking,
            elementText = buttonText,
            elementName = ElementName.ERROR_RELOAD,
        )
    }
}
