package app.analytics3

import app.analytics.avo.ScreenEventLogger
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.PermissionAuthorizationStatus
import com.ixbevia.core.analytics.model.PermissionType

/**
 * Maps each account callback to one ScreenEventLogger call. The screen event and element name are
 * fixed per method, and only the arguments vary.
 */
class DashboardAnalytics(
    private val avo: Avo,
) : AccountEvents {
    override fun accountPageViewed() {
        ScreenEventLogger.logScreenView(
            avo = avo,
            screenEvent = ScreenEvent.Dashboard,
        )
    }

    /**
     * Exits the banking overlay screen, while accountCompleted exits the Dashboard screen itself.
     */
    override fun accountFlowCompleted() {
        ScreenEventLogger.logScreenExit(
            avo = avo,
            screenEvent = ScreenEvent.DashboardBankingOverlay,
        )
    }

    override fun accountFlowStarted() {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardBanking,
            elementName = ElementName.DASHBOARD_WIDGET_BANKING_BALANCE,
        )
    }

    override fun accountCompleted() {
        ScreenEventLogger.logScreenExit(
            avo = avo,
            screenEvent = ScreenEvent.Dashboard,
        )
    }

    /**
     * The position is sent as text, so 3 becomes "3".
     */
    override fun eventSelected(eventTitle: String, eventPosition: Int) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardCompliance,
            elementText = eventTitle,
            elementName = ElementName.COMPLIANCE_EVENTS,
            elementStyle = ElementStyle.PRIMARY,
            elementIndex = eventPosition.toString(),
        )
    }

    override fun accountButtonPressed(buttonText: String, asset: String, style: ElementStyle) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardProducts,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_BANKING,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    override fun accountOptionPressed(buttonText: String, asset: String, style: ElementStyle) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardProducts,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_COMPLIANCE,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    override fun accountActionPressed(buttonText: String, asset: String, style: ElementStyle) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardDocuments,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_DOCUMENTS,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    /**
     * Logged as a link click so the destination screen travels with the event.
     */
    override fun accountLinkPressed(
        linkText: String,
        asset: String,
        style: ElementStyle,
        destination: String,
    ) {
        ScreenEventLogger.logLinkClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardOrders,
            linkText = linkText,
            elementName = ElementName.SEE_ALL_ORDERS,
            elementAsset = asset,
            elementStyle = style,
            navDestinationScreen = destination,
        )
    }

    override fun accountToggleTapped(buttonText: String, asset: String, style: ElementStyle) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardProducts,
            elementText = buttonText,
            elementName = ElementName.SEE_ALL_PRODUCTS,
            elementAsset = asset,
            elementStyle = style,
        )
    }

    /**
     * The selected value is sent as the element title, with no element text.
     */
    override fun accountValueSelected(asset: String, style: ElementStyle, value: String) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardBankingOverlay,
            elementAsset = asset,
            elementStyle = style,
            elementName = ElementName.ACCOUNT_DETAILS_COPY,
            elementTitle = value,
        )
    }

    override fun accountNavigationPressed(
        buttonText: String,
        destination: String,
        style: ElementStyle,
    ) {
        ScreenEventLogger.logLinkClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardOrders,
            linkText = buttonText,
            elementName = ElementName.FORMATION_WIDGET_CTA,
            elementStyle = style,
            navDestinationScreen = destination,
        )
    }

    /**
     * documentViewed, productSelected and formationStatusViewed all use DASHBOARD_ITEM. Only the
     * screen event tells them apart.
     */
    override fun documentViewed(documentTitle: String) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardDocuments,
            elementText = documentTitle,
            elementName = ElementName.DASHBOARD_ITEM,
        )
    }

    /**
     * The service is sent as the element title, next to the product title as text.
     */
    override fun productSelected(productTitle: String, productService: String) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardProducts,
            elementText = productTitle,
            elementName = ElementName.DASHBOARD_ITEM,
            elementTitle = productService,
        )
    }

    /**
     * Only the status is sent, as the element title.
     */
    override fun formationStatusViewed(formationStatus: String) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardOrders,
            elementName = ElementName.DASHBOARD_ITEM,
            elementTitle = formationStatus,
        )
    }

    /**
     * The boolean is turned into an authorization status and reported as the push notification
     * permission.
     */
    override fun termsAccepted(accepted: Boolean) {
        ScreenEventLogger.logPermission(
            avo = avo,
            screenEvent = ScreenEvent.Dashboard,
            permissionType = PermissionType.PUSH_NOTIFICATIONS,
            permissionAuthorizationStatus = PermissionAuthorizationStatus.fromBoolean(accepted),
        )
    }

    override fun accountTapped(buttonText: String) {
        ScreenEventLogger.logElementClick(
            avo = avo,
            screenEvent = ScreenEvent.DashboardBanking,
            elementText = buttonText,
            elementName = ElementName.ERROR_RELOAD,
        )
    }
}
