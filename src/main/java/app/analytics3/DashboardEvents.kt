/*
 * Declares dashboard and app-menu analytics calls. Open and close calls take no arguments, and
 * call-to-action presses carry label text and an ElementStyle.
 */
package app.analytics3

import com.ixbevia.core.analytics.model.ElementStyle

interface DashboardEvents {
    fun dashboardViewed()

    fun callToActionPressed(buttonText: String, buttonStyle: ElementStyle)

    fun appMenuOpened()

    fun callToActionTapped(buttonText: String, buttonStyle: ElementStyle)

    fun appMenuClosed()

    fun appMenuCallToActionPressed(buttonText: String, buttonStyle: ElementStyle)

    fun dashboardClosed()
}
