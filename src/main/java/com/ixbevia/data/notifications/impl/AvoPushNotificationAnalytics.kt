/*
 * Adapts push notification analytics calls to the Avo tracker. Each event turns a null title or
 * message into an empty string, passes the url unchanged and sends null as the final argument.
 */
package com.ixbevia.data.notifications.impl

import com.ixbevia.core.analytics.Avo
import notifications.PushNotificationAnalytics

class AvoPushNotificationAnalytics(
    private val avo: Avo,
) : PushNotificationAnalytics {
    override fun trackOpened(title: String?, message: String?, url: String?) =
        avo.trackNotificationOpened(title.orEmpty(), message.orEmpty(), url, null)

    /**
     * A presented notification is reported to Avo as a received one.
     */
    override fun trackPresented(title: String?, message: String?, url: String?) =
        avo.trackNotificationReceived(title.orEmpty(), message.orEmpty(), url, null)

    override fun trackDismissed(title: String?, message: String?, url: String?) =
        avo.trackNotificationDismissed(title.orEmpty(), message.orEmpty(), url, null)
}
