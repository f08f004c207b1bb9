/*
 * Reports suggested-update events against ScreenEvent.Dashboard. The prompt appearing goes through
 * logPrompt with PromptType.SUGGESTED_UPDATE, and every button action goes through logElementClick
 * with ElementName.SUGGESTED_UPDATE. No state is kept besides the Avo instance.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.avo.logPrompt
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName

class SuggestedUpdateTracker(private val avo: Avo) : SuggestedUpdateEvents {

    override fun updatePromptShown() {
        avo.logPrompt(ScreenEvent.Dashboard, Avo.PromptType.SUGGESTED_UPDATE)
    }

    /**
     * updateButtonPressed, updateLaterPressed and updateInstallPressed send the same event, so
     * only the buttonText a caller passes tells them apart.
     */
    override fun updateButtonPressed(buttonText: String) {
        avo.logElementClick(ScreenEvent.Dashboard, buttonText, ElementName.SUGGESTED_UPDATE)
    }

    override fun updateLaterPressed(buttonText: String) {
        avo.logElementClick(ScreenEvent.Dashboard, buttonText, ElementName.SUGGESTED_UPDATE)
    }

    override fun updateInstallPressed(buttonText: String) {
        avo.logElementClick(ScreenEvent.Dashboard, buttonText, ElementName.SUGGESTED_UPDATE)
    }

    override fun updateDismissed() {
        // No button text is sent; the fixed elementValue "dismiss" marks a dismissal.
        avo.logElementClick(
            ScreenEvent.Dashboard,
            elementName = ElementName.SUGGESTED_UPDATE,
            elementValue = "dismiss"
        )
    }
}
