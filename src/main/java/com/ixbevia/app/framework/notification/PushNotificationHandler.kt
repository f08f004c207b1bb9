/*
 * Contract the messaging service calls with each valid notification and each new push token.
 */
package com.ixbevia.app.framework.notification

import notification.AppNotification

interface PushNotificationHandler {
    fun onNotification(notification: AppNotification)

    fun onNewToken(token: String)
}
