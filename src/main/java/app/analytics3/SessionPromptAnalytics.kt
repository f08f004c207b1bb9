/*
 * Sends events for the home-loader error prompt and the upgrade screen to Avo. Most methods report
 * under HomeLoaderError, while buttonCancelled and buttonTapped use ScreenEvent.Upgrade. Each
 * method makes one Avo call; clicks carry the caller's button text and style under a fixed element
 * name. No state is shared between calls.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.avo.logPrompt
import app.analytics.avo.logScreenExit
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

class SessionPromptAnalytics(
    private val avo: Avo,
) : ButtonEvents {
    /**
     * Logged as a prompt of type LOGOUT_CONFIRMATION rather than as a click or an exit.
     */
    override fun buttonDismissed() {
        avo.logPrompt(
            screenInfo = ScreenEvent.HomeLoaderError,
            promptType = Avo.PromptType.LOGOUT_CONFIRMATION,
        )
    }

    override fun buttonConfirmed(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.HomeLoaderError,
            elementText = buttonText,
            elementName = ElementName.RELOAD,
            elementStyle = style,
        )
    }

    /**
     * Logs the exit of the Upgrade screen, unlike primaryButtonPressed, which logs the exit of
     * HomeLoaderError.
     */
    override fun buttonCancelled() {
        avo.logScreenExit(
            screenInfo = ScreenEvent.Upgrade,
        )
    }

    override fun buttonLongPressed(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.HomeLoaderError,
            elementText = buttonText,
            elementName = ElementName.CANCEL,
            elementStyle = style,
        )
    }

    override fun primaryButtonPressed() {
        avo.logScreenExit(
            screenInfo = ScreenEvent.HomeLoaderError,
        )
    }

    /**
     * buttonSubmitted and buttonClicked send the LOGOUT element on the same screen, so for equal
     * arguments their events carry the same fields.
     */
    override fun buttonSubmitted(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.HomeLoaderError,
            elementText = buttonText,
            elementName = ElementName.LOGOUT,
            elementStyle = style,
        )
    }

    override fun buttonTapped(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Upgrade,
            elementText = buttonText,
            elementName = ElementName.FORCE_UPGRADE_UPDATE,
            elementStyle = style,
        )
    }

    override fun buttonClicked(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.HomeLoaderError,
            elementText = buttonText,
            elementName = ElementName.LOGOUT,
            elementStyle = style,
        )
    }
}
