/*
 * Maps each menu event onto an Avo log helper. Link presses go to logLinkClick, button and item
 * presses go to logElementClick, the logout confirmation goes to logPrompt, and menu close goes to
 * logScreenExit. menuOpened logs nothing and only calls avo.reset(). The ElementName picks out the
 * control, and label text, style, destination and value are passed through unchanged. No state is
 * held besides the Avo instance.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.avo.logLinkClick
import app.analytics.avo.logPrompt
import app.analytics.avo.logScreenExit
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

/**
 * Every menu event is reported against ScreenEvent.Menu.
 */
class MenuTracker(private val avo: Avo) : MenuEvents {

    override fun privacyPolicyLinkPressed(linkText: String, destination: String) {
        avo.logLinkClick(ScreenEvent.Menu, linkText, ElementName.MENU_PRIVACY_POLICY, linkDestination = destination)
    }

    override fun menuOpened() {
        avo.reset()
    }

    override fun menuClosed() {
        avo.logScreenExit(ScreenEvent.Menu)
    }

    override fun getHelpPressed(style: ElementStyle) {
        // No label text is passed, so this click carries only the GET_HELP element name and the
        // style.
        avo.logElementClick(ScreenEvent.Menu, elementName = ElementName.GET_HELP, elementStyle = style)
    }

    override fun logoutPressed(buttonText: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.LOGOUT, elementStyle = style)
    }

    override fun cancelPressed(buttonText: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.CANCEL, elementStyle = style)
    }

    override fun menuItemToggled(buttonText: String, value: Boolean) {
        // The toggle state is sent as elementValue text, "true" or "false".
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.MENU_ITEM, elementValue = value.toString())
    }

    /**
     * menuItemPressed, menuItemSelected, menuItemClicked and menuItemTriggered all log the same
     * MENU_ITEM click with only the label, so the logged data cannot show which of them was
     * called.
     */
    override fun menuItemPressed(buttonText: String) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.MENU_ITEM)
    }

    override fun menuItemSelected(buttonText: String) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.MENU_ITEM)
    }

    override fun menuItemClicked(buttonText: String) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.MENU_ITEM)
    }

    override fun logoutConfirmationShown() {
        avo.logPrompt(ScreenEvent.Menu, Avo.PromptType.LOGOUT_CONFIRMATION)
    }

    /**
     * Sends the same event as logoutPressed, so calls to either look identical in the logged data.
     */
    override fun logoutButtonPressed(buttonText: String, style: ElementStyle) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.LOGOUT, elementStyle = style)
    }

    /**
     * name is either what the caller passed or MENU_ITEM from the interface default, so
     * privacyPolicyLinkPressed equals this call with ElementName.MENU_PRIVACY_POLICY.
     */
    override fun menuLinkPressed(linkText: String, destination: String, name: ElementName) {
        avo.logLinkClick(ScreenEvent.Menu, linkText, name, linkDestination = destination)
    }

    override fun menuItemTriggered(buttonText: String) {
        avo.logElementClick(ScreenEvent.Menu, buttonText, ElementName.MENU_ITEM)
    }
}
