/*
 * Logs tab selections as element clicks on ScreenEvent.TabNavigation. Each public method only
 * picks the ElementName for its tab and hands the label to trackTab.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName

class TabTracker(private val avo: Avo) : TabEvents {

    /**
     * This is the one place where the screen is set, so a new tab needs only one more method that
     * calls this with its own ElementName.
     */
    private fun trackTab(tabText: String, elementName: ElementName) {
        avo.logElementClick(ScreenEvent.TabNavigation, tabText, elementName)
    }

    override fun complianceTabSelected(tabText: String) {
        trackTab(tabText, ElementName.COMPLIANCE_TAB)
    }

    override fun dashboardTabSelected(tabText: String) {
        trackTab(tabText, ElementName.DASHBOARD_TAB)
    }

    override fun documentsTabSelected(tabText: String) {
        trackTab(tabText, ElementName.DOCUMENTS_TAB)
    }

    override fun financesTabSelected(tabText: String) {
        trackTab(tabText, ElementName.FINANCES_TAB)
    }

    override fun menuTabSelected(tabText: String) {
        trackTab(tabText, ElementName.MENU_TAB)
    }
}
