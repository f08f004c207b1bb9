/*
 * Defines a closed set of analytics screen events, each pairing one ScreenName with one
 * AppSection. Nearly every screen is a data object with fixed values. The two What's New screens
 * are data classes, so the caller supplies the section. Every instance also exposes the same fixed
 * app origin and experience origin. Code that handles a ScreenEvent can read those four values
 * without knowing which subtype it holds.
 */
package app.analytics.screen

import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.AppSection
import com.ixbevia.core.analytics.model.ScreenName

sealed class ScreenEvent(
    val screenName: ScreenName,
    private val appSectionValue: AppSection,
) {
    /**
     * Declared with an initializer rather than as a constructor parameter, so no subtype can
     * supply a different origin; the same holds for experienceOrigin below.
     */
    val appOrigin: Avo.AppOrigin = Avo.AppOrigin.ANDROID
    val experienceOrigin: Avo.ExperienceOrigin = Avo.ExperienceOrigin.DASHBOARD

    /**
     * This is open so the What's New data classes can redeclare it as a constructor property,
     * which makes the section part of their equals, hashCode and toString; the private
     * appSectionValue is read only through this getter.
     */
    open val appSection: AppSection
        get() = appSectionValue

    /**
     * The first six dashboard events all report ScreenName.DASHBOARD and differ, if at all, only
     * in section; for example, DashboardBanking reports BANKING where Dashboard reports DASHBOARD.
     */
    data object Dashboard : ScreenEvent(ScreenName.DASHBOARD, AppSection.DASHBOARD)
    data object DashboardBanking : ScreenEvent(ScreenName.DASHBOARD, AppSection.BANKING)
    data object DashboardProducts : ScreenEvent(ScreenName.DASHBOARD, AppSection.PRODUCT_SUITE)
    /**
     * Dashboard, DashboardDocuments and DashboardOrders carry identical screen name and section
     * values, so only the Kotlin type tells them apart.
     */
    data object DashboardDocuments : ScreenEvent(ScreenName.DASHBOARD, AppSection.DASHBOARD)
    data object DashboardOrders : ScreenEvent(ScreenName.DASHBOARD, AppSection.DASHBOARD)
    data object DashboardCompliance : ScreenEvent(ScreenName.DASHBOARD, AppSection.COMPLIANCE)
    data object Menu : ScreenEvent(ScreenName.MENU_TAB, AppSection.APP_MENU)
    data object GetHelp : ScreenEvent(ScreenName.GET_HELP, AppSection.APP_MENU)
    data object Login : ScreenEvent(ScreenName.LOGIN, AppSection.ACCOUNT_LOGIN)
    data object LoginWebview : ScreenEvent(ScreenName.LOGIN_WEBVIEW, AppSection.ACCOUNT_LOGIN)
    data object FormationWebview : ScreenEvent(ScreenName.FORMATION_WEBVIEW, AppSection.ACCOUNT_LOGIN)
    data object FormationComplete : ScreenEvent(ScreenName.FORMATION_COMPLETE, AppSection.ACCOUNT_LOGIN)
    data object HomeLoaderError : ScreenEvent(ScreenName.HOME_LOADER_ERROR, AppSection.HOME)
    data object TabNavigation : ScreenEvent(ScreenName.TAB_NAVIGATION, AppSection.HOME)
    data object Upgrade : ScreenEvent(ScreenName.UPGRADE, AppSection.HOME)

    data object Expenses : ScreenEvent(ScreenName.EXPENSES_LIST, AppSection.MONEY)
    data object ExpenseCategorization : ScreenEvent(ScreenName.EXPENSE_CATEGORIZATION, AppSection.MONEY)
    data object ExpenseCategorizationEdit : ScreenEvent(ScreenName.EXPENSE_EDIT_CATEGORIZATION, AppSection.MONEY)
    data object ExpenseCategorizationEmpty : ScreenEvent(ScreenName.NO_EXPENSE_CATEGORIZATION, AppSection.MONEY)
    /**
     * Plaid link errors are filed under BANKING, not MONEY, even though they sit among the expense
     * events.
     */
    data object PlaidLinkError : ScreenEvent(ScreenName.PLAID_LINK_ERROR, AppSection.BANKING)
    data object Finances : ScreenEvent(ScreenName.FINANCES, AppSection.FINANCES)
    data object CalsaNex : ScreenEvent(ScreenName.PRODUCT_SUITE, AppSection.PRODUCT_SUITE)
    data object ProductDetail : ScreenEvent(ScreenName.PRODUCT_DETAIL, AppSection.PRODUCT_SUITE)
    data object Checkout : ScreenEvent(ScreenName.PRODUCT_CHECKOUT, AppSection.PRODUCT_SUITE)
    data object CheckoutFAQ : ScreenEvent(ScreenName.PRODUCT_CHECKOUT_FAQ, AppSection.PRODUCT_SUITE)
    data object ConfirmationCheckout : ScreenEvent(ScreenName.CHECKOUT_CONFIRMATION, AppSection.PRODUCT_SUITE)
    data object DocumentLibrary : ScreenEvent(ScreenName.DOCUMENT_LIBRARY, AppSection.DOCUMENTS)
    data object DocumentViewer : ScreenEvent(ScreenName.DOCUMENT_VIEWER, AppSection.DOCUMENTS)
    data object DocumentFileSharing : ScreenEvent(ScreenName.DOCUMENT_FILE_SHARING, AppSection.DOCUMENTS)
    data object NoDocuments : ScreenEvent(ScreenName.NO_DOCUMENTS, AppSection.DOCUMENTS)
    data object CheckDeposit : ScreenEvent(ScreenName.CHECK_DEPOSIT, AppSection.BANKING)
    data object CheckDepositInstructionsDeposit : ScreenEvent(ScreenName.CHECK_DEPOSIT_INSTRUCTIONS_DEPOSIT, AppSection.BANKING)
    data object CheckDepositInstructionsEndorse : ScreenEvent(ScreenName.CHECK_DEPOSIT_INSTRUCTIONS_ENDORSE, AppSection.BANKING)
    data object CheckDepositPermissionsDenied : ScreenEvent(ScreenName.CHECK_DEPOSIT_PERMISSIONS_DENIED, AppSection.BANKING)
    data object CheckDepositSubmitted : ScreenEvent(ScreenName.CHECK_DEPOSIT_SUBMITTED, AppSection.BANKING)
    /**
     * This overlay uses its own screen name but shares the BANKING section with the check deposit
     * screens above.
     */
    data object DashboardBankingOverlay : ScreenEvent(ScreenName.BANKING_ACCOUNT_DETAILS_OVERLAY, AppSection.BANKING)
    data object FormationTracker : ScreenEvent(ScreenName.FORMATION_TRACKER, AppSection.FORMATION)
    data object ComplianceTab : ScreenEvent(ScreenName.COMPLIANCE, AppSection.COMPLIANCE)
    data object ComplianceEventDetails : ScreenEvent(ScreenName.COMPLIANCE_EVENT_DETAILS, AppSection.COMPLIANCE)
    /**
     * The same appSection value goes to the override and to the superclass, so both reads agree.
     * Two instances are equal only when their sections match; for example,
     * WhatsNewOverview(AppSection.HOME) is not equal to WhatsNewOverview(AppSection.BANKING).
     */
    data class WhatsNewOverview(override val appSection: AppSection) : ScreenEvent(ScreenName.WHATS_NEW_OVERVIEW, appSection)
    data class WhatsNewDetails(override val appSection: AppSection) : ScreenEvent(ScreenName.WHATS_NEW_DETAILS, appSection)
    /**
     * The template screens share the DOCUMENTS section with the document library events, and
     * differ from them only by screen name.
     */
    data object TemplateLibrary : ScreenEvent(ScreenName.TEMPLATE_LIBRARY, AppSection.DOCUMENTS)
    data object TemplateViewer : ScreenEvent(ScreenName.TEMPLATE_VIEWER, AppSection.DOCUMENTS)
    data object TemplateFileSharing : ScreenEvent(ScreenName.TEMPLATE_FILE_SHARING, AppSection.DOCUMENTS)
    data object TemplatesLocked : ScreenEvent(ScreenName.TEMPLATES_LOCKED, AppSection.DOCUMENTS)
    /**
     * Unlike the other MONEY events, which sit together above, this one is declared last; it still
     * reports the MONEY section.
     */
    data object ExpenseDetailEdit : ScreenEvent(ScreenName.EXPENSE_DETAIL_EDIT, AppSection.MONEY)
}
