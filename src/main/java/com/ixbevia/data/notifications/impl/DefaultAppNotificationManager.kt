/*
 * Posts app notifications on one channel and reports whether the user can receive them.
 * postPushNotification creates the channel, then builds a notification whose tap opens
 * activityClass and whose dismissal goes to PushNotificationDismissReceiver. It posts only when
 * POST_NOTIFICATIONS is not denied, then reports the notification to the repository on a
 * background scope and to analytics. getNotificationStatus combines the runtime permission, the
 * system channel and group state, and the flag that setPrompted stores in appState.
 */
package com.ixbevia.data.notifications.impl

import android.Manifest
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.state.api.AppState
import com.ixbevia.app.R
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notification.AppNotification
import notifications.AppNotificationManager
import notifications.NotificationStatus
import notifications.PushNotificationAnalytics
import notifications.PushNotificationRepository

class DefaultAppNotificationManager<T : AppCompatActivity>(
    private val application: Application,
    private val appState: AppState,
    private val pushNotificationRepository: PushNotificationRepository,
    private val pushNotificationAnalytics: PushNotificationAnalytics,
    private val activityClass: Class<T>
) : AppNotificationManager {

    /**
     * SupervisorJob stops one failed notificationPresented call from cancelling the scope, so
     * later launches still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs on every post; creating a channel whose id already exists does not reset what the user
     * changed on it.
     */
    private fun createChannel() {
        val channelName = application.getString(R.string.notification_channel_name)

        val channel = NotificationChannelCompat.Builder(APP_NOTIFICATION_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(channelName)
            .setShowBadge(true)
            .build()

        NotificationManagerCompat.from(application).createNotificationChannel(channel)
    }

    override fun setPrompted(prompted: Boolean) {
        appState.setNotificationsEnabled(prompted)
    }

    /**
     * Checks run in order: the app-wide toggle, then the channel, then its group. A channel that
     * does not exist yet counts as enabled, because it is created only on the first post.
     */
    override fun isNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(application)

        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        val channel = notificationManager
            .getNotificationChannelCompat(APP_NOTIFICATION_CHANNEL_ID) ?: return true

        // IMPORTANCE_NONE means the user switched this channel off.
        if (channel.importance <= NotificationManagerCompat.IMPORTANCE_NONE) {
            return false
        }

        channel.group?.let {

            val group = notificationManager.getNotificationChannelGroupCompat(it)

            if (group?.isBlocked == true) {
                return false
            }
        }

        return true
    }

    override fun hasNotificationPermission(): Boolean {
        // Before Android 13 there is no runtime notification permission, so it counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Priority is clamped, so 5 becomes PRIORITY_MAX (2). It only matters on devices older than
     * Android 8, where channel importance does not apply.
     */
    override fun postPushNotification(notification: AppNotification) {
        createChannel()

        // The random id doubles as the PendingIntent request code. This gives each notification
        // its own PendingIntents, so FLAG_UPDATE_CURRENT does not overwrite another notification's
        // extras.
        val notificationId = SecureRandom().nextInt(Int.MAX_VALUE)
        val url = notification.url?.toUri()

        Log.d("AndroidAppNotificationM", "postPushNotification: notificationId = [${notificationId}]")

        // Notifications without a priority are posted as high priority
        val priority = notification.priority
            ?.coerceIn(NotificationCompat.PRIORITY_MIN, NotificationCompat.PRIORITY_MAX)
            ?: NotificationCompat.PRIORITY_HIGH

        Log.d("AndroidAppNotificationM", "Notification: ${notification}")
        // The opened activity receives the notification and its id as extras, with the url as
        // intent data.
        val contentIntent = PendingIntent.getActivity(
            application,
            notificationId,
            Intent(application, activityClass)
                .setData(url)
                .putExtra(PUSH_NOTIFICATION_ID, notificationId)
                .putExtra(PUSH_NOTIFICATION_KEY, notification),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // FLAG_ONE_SHOT lets the dismiss broadcast fire only once.
        val dismissIntent = PendingIntent.getBroadcast(
            application,
            notificationId,
            Intent(application, PushNotificationDismissReceiver::class.java)
                .setData(url)
                .putExtra(PUSH_NOTIFICATION_KEY, notification),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )

        val builder = NotificationCompat.Builder(application, APP_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_icon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(priority)
            .setContentIntent(contentIntent)
            .setDeleteIntent(dismissIntent)
            .setAutoCancel(true)

        notification.title?.let {
            builder.setContentTitle(it)
        }

        notification.message?.let {
            builder.setContentText(it)
        }

        val notificationObject = builder.build()

        // The notification is built before this check. When permission is denied, the method
        // returns early, so neither the repository nor analytics records a presentation.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            return
        }

        NotificationManagerCompat.from(application).notify(notificationId, notificationObject)

        // Notifications without a uuid skip the repository report but are still tracked in
        // analytics.
        notification.uuid?.let {
            coroutineScope.launch {
                pushNotificationRepository.notificationPresented(it)
            }
        }

        pushNotificationAnalytics.trackPresented(notification.title, notification.message, notification.url)
    }

    override fun getNotificationStatus(): NotificationStatus {
        // The arguments are the runtime permission, the system-level enablement and then the
        // stored app flag, in that order.
        return NotificationStatus(hasNotificationPermission(), isNotificationsEnabled(), appState.areNotificationsEnabled())
    }

    override fun cancelAllNotifications() {
        NotificationManagerCompat.from(application).cancelAll()
    }

    companion object {
        /**
         * The channel, the enablement check and the builder all share this id. Changing it creates
         * a new channel and leaves the old one, with its user settings, behind.
         */
        private const val APP_NOTIFICATION_CHANNEL_ID = "IxbeVia"
        private const val PUSH_NOTIFICATION_ID = "notification_id"
        private const val PUSH_NOTIFICATION_KEY = "push_notification"
    }
}
