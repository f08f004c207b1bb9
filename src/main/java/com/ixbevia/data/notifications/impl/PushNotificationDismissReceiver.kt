/*
 * Handles a broadcast that carries an AppNotification in the "push_notification" extra. When the
 * notification has a uuid, it reports the dismissal to the repository on an IO coroutine. It then
 * records the dismissal in analytics on the calling thread.
 */
package com.ixbevia.data.notifications.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import notification.AppNotification
import notifications.PushNotificationAnalytics
import notifications.PushNotificationRepository

@AndroidEntryPoint(BroadcastReceiver::class)
class PushNotificationDismissReceiver : Hilt_PushNotificationDismissReceiver() {
    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository
    @Inject
    lateinit var pushNotificationAnalytics: PushNotificationAnalytics
    private val scope = CoroutineScope(IO)

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects the fields in this call, so the injected properties are
        // usable only after it.
        super.onReceive(context, intent)
        val notification = intent?.let {
            IntentCompat.getParcelableExtra(it, "push_notification", AppNotification::class.java)
        }
        // Without a uuid the repository update is skipped, but analytics still run.
        notification?.uuid?.let { uuid ->
            scope.launch {
                pushNotificationRepository.notificationDismissed(uuid)
            }
        }
        notification?.run {
            pushNotificationAnalytics.trackDismissed(title, message, url)
        }
    }
}
