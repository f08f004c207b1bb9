/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to an injected
 * PushNotificationHandler. Each message is dropped if it is uninstall tracking, and otherwise
 * converted to a push payload and checked for validity. Only a valid payload is handed on. An
 * invalid one is recorded through ErrorReporting with its type, sender ID, origin and raw data.
 * Token refreshes go to the superclass first and then to the handler. Hilt injects both fields
 * when the service is created, before any callback runs.
 */
package com.ixbevia.app.framework.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.app.MissingExpectedPushPayloadError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.notification.isUninstallTracking
import push.notification.toPushPayload

@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebaseCloudMessagingService : Hilt_FirebaseCloudMessagingService() {
    @Inject
    lateinit var errorReporting: ErrorReporting

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Uninstall-tracking messages stop here, and they are neither reported nor shown.
        if (remoteMessage.isUninstallTracking()) {
            return
        }

        val pushNotification = remoteMessage.toPushPayload()
        // An invalid payload is only reported and nothing is shown to the user.
        if (!pushNotification.isValid) {
            errorReporting.recordException(MissingExpectedPushPayloadError(
                pushNotification.type,
                remoteMessage.senderId,
                remoteMessage.from,
                remoteMessage.data
            ))
            return
        }

        pushNotificationHandler.onNotification(pushNotification)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        pushNotificationHandler.onNewToken(newToken)
    }
}
