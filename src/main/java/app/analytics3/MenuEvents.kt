/*
 * Declares menu-screen analytics calls. Link presses carry text and a destination, logout and
 * cancel presses carry text and an ElementStyle, and the menu item calls carry only the label.
 */
package app.analytics3

import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

interface MenuEvents {
    fun privacyPolicyLinkPressed(linkText: String, destination: String)

    fun menuOpened()

    fun menuClosed()

    fun getHelpPressed(style: ElementStyle)

    fun logoutPressed(buttonText: String, style: ElementStyle)

    fun cancelPressed(buttonText: String, style: ElementStyle)

    fun menuItemToggled(buttonText: String, value: Boolean)

    fun menuItemPressed(buttonText: String)

    fun menuItemSelected(buttonText: String)

    fun menuItemClicked(buttonText: String)

    fun logoutConfirmationShown()

    fun logoutButtonPressed(buttonText: String, style: ElementStyle)

    /**
     * Callers that omit name get ElementName.MENU_ITEM. A Kotlin override cannot redeclare this
     * default, so MenuTracker's version inherits it.
     */
    fun menuLinkPressed(
        linkText: String,
        destination: String,
        name: ElementName = ElementName.MENU_ITEM
    )

    fun menuItemTriggered(buttonText: String)
}
