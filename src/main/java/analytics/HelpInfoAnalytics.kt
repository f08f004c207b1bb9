/*
 * Logs the get help screen's view and taps on its chat, contact form and phone entries through the
 * injected Avo.
 */
package analytics

import app.analytics.avo.logElementClick
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import javax.inject.Inject

/**
 * Get help screen events, reported against ScreenEvent.GetHelp with the tapped section's title and
 * icon name.
 */
class HelpInfoAnalytics @Inject constructor(private val avo: Avo) {
    fun trackScreenViewed() = avo.logScreenView(ScreenEvent.GetHelp)

    /**
     * Chat is the only entry logged under INTERCOM.
     */
    fun trackChatClicked(title: String, icon: String) =
        avo.logElementClick(ScreenEvent.GetHelp, title, ElementName.INTERCOM, elementAsset = icon)

    fun trackContactFormClicked(title: String, icon: String) =
        avo.logElementClick(ScreenEvent.GetHelp, title, ElementName.GET_HELP, elementAsset = icon)

    /**
     * Uses the same GET_HELP name as the contact form, so only the title and icon tell the two
     * taps apart.
     */
    fun trackPhoneClicked(title: String, icon: String) =
        avo.logElementClick(ScreenEvent.GetHelp, title, ElementName.GET_HELP, elementAsset = icon)
}
