/*
 * Turns dashboard and app-menu events into Avo log calls. Open and close events go through
 * logScreenExit, and call-to-action presses go through logElementClick with
 * ElementName.CALL_TO_ACTION. Each call builds a new ScreenEvent tagged with AppSection.DASHBOARD
 * or AppSection.APP_MENU, and no state is kept besides the Avo instance, so the calls can come in
 * any order.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.avo.logScreenExit
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.AppSection
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

class DashboardTracker(private val avo: Avo) : DashboardEvents {

    override fun dashboardViewed() {
        avo.logScreenExit(ScreenEvent.WhatsNewOverview(AppSection.DASHBOARD))
    }

    override fun callToActionPressed(buttonText: String, buttonStyle: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.WhatsNewOverview(AppSection.DASHBOARD),
            buttonText,
            ElementName.CALL_TO_ACTION,
            elementStyle = buttonStyle
        )
    }

    override fun appMenuOpened() {
        avo.logScreenExit(ScreenEvent.WhatsNewDetails(AppSection.APP_MENU))
    }

    /**
     * Sends exactly the same event as callToActionPressed, so the two cannot be told apart in the
     * logged data.
     */
    override fun callToActionTapped(buttonText: String, buttonStyle: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.WhatsNewOverview(AppSection.DASHBOARD),
            buttonText,
            ElementName.CALL_TO_ACTION,
            elementStyle = buttonStyle
        )
    }

    override fun appMenuClosed() {
        avo.logScreenExit(ScreenEvent.WhatsNewOverview(AppSection.APP_MENU))
    }

    /**
     * Has the same shape as the dashboard call-to-action but is tagged APP_MENU, and that tag is
     * the only thing that separates menu clicks from dashboard clicks.
     */
    override fun appMenuCallToActionPressed(buttonText: String, buttonStyle: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.WhatsNewOverview(AppSection.APP_MENU),
            buttonText,
            ElementName.CALL_TO_ACTION,
            elementStyle = buttonStyle
        )
    }

    override fun dashboardClosed() {
        avo.logScreenExit(ScreenEvent.WhatsNewDetails(AppSection.DASHBOARD))
    }
}
