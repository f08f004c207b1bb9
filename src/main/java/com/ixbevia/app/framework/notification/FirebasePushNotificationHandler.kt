/*
 * Implements PushNotificationHandler by posting notifications through AppNotificationManager and
 * by recording refreshed tokens. A notification is posted only when notifications are enabled and
 * permission is held, and otherwise it is silently dropped. A new token is recorded synchronously
 * with InstallTracker. Then onAppStart on the LifecycleCallbacks field is launched in the injected
 * scope, so onNewToken returns without waiting for it.
 */
package com.ixbevia.app.framework.notification

import android.app.Application
import install.InstallTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.AppNotification
import app.lifecycle2.LifecycleCallbacks
import notifications.AppNotificationManager

class FirebasePushNotificationHandler(
    private val appNotificationManager: AppNotificationManager,
    private val application: Application,
    private val deviceRegistrationRepository: LifecycleCallbacks,
    private val installTracker: InstallTracker,
    private val scope: CoroutineScope
) : PushNotificationHandler {
    override fun onNotification(notification: AppNotification) {
        // Both checks must pass, and && skips the permission check when notifications are
        // disabled.
        if (appNotificationManager.isNotificationsEnabled() && appNotificationManager.hasNotificationPermission()) {
            appNotificationManager.postPushNotification(notification)
        }
    }

    override fun onNewToken(token: String) {
        installTracker.recordPushToken(application, token)

        // Fire-and-forget: the result is not observed here, and the work stops if the scope is
        // cancelled.
        scope.launch {
            deviceRegistrationRepository.onAppStart()
        }
    }
}
