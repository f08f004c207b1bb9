/*
 * Shows push notifications in the Android status bar and reports whether the app may show them.
 * postPushNotification first ensures the "IxbeVia" channel exists and draws a random ID. It builds
 * a tap intent that opens activityClass and a dismissal broadcast, both keyed by that ID. It posts
 * only when POST_NOTIFICATIONS is granted, then records receipt in the repository on a background
 * coroutine and logs analytics. Permission status combines the runtime permission check, the
 * channel checks and the prompted flag kept in AppState.
 */
package com.ixbevia.data.notifications.impl

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.a_2

import appstate.AppState
import notificationdomain.PermissionStatus
import notificationdomain.PushNotificationAnalytics
import notificationdomain.PushNotificationManager
import notificationdomain.PushNotificationRepository
import notificationmodel.PushNotification

import java.security.SecureRandom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q0_2
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.launch

internal class AndroidAppNotificationManager<T : AppCompatActivity>(
    private val application: Application,
    private val appState: AppState,
    private val pushNotificationRepository: PushNotificationRepository,
    private val pushNotificationAnalytics: PushNotificationAnalytics,
    private val activityClass: Class<T>,
) : PushNotificationManager {

    /**
     * Repository writes launched here are not awaited, so postPushNotification returns before
     * markNotificationReceived finishes.
     */
    private val scope = CoroutineScope(Q0_2.b().plus(c0_2.b()))

    // Makes sure the "IxbeVia" notification channel exists.
    private fun postSummaryNotification() {
            // Re-creating a channel whose ID already exists does not reset its importance, so
            // running this before every post keeps the user's channel settings.
            val summaryNotification = NotificationChannelCompat.Builder("IxbeVia", NotificationManagerCompat.IMPORTANCE_DEFAULT).c(application.getString(R.string.notification_channel_name)).d(true).build()
            NotificationManagerCompat.from(application).createNotificationChannel(summaryNotification)
        }

    override fun setPrompted(
        prompted: Boolean,
    ) {
        // getPermissionStatus reads this flag back.
        appState.setNotificationPermissionPrompted(prompted)
    }

    /**
     * Returns false at the first failed check: the manager-level a(), then the channel's b(),
     * then, if the channel names a group, that group's b().
     */
    override fun isChannelEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(application)
        if (!notificationManager.a()) {
            return false
        }
        // If no channel comes back for "IxbeVia", the result is true.
        val notificationChannel = notificationManager.i("IxbeVia")
            ?: return true

        // A value of 0 or below counts as disabled even though the channel exists.
        if (notificationChannel.b() <= 0) {
            return false
        }

        // The group is looked up only when the channel returns a group ID, and a group that cannot
        // be found leaves the result true.
        val notificationChannelGroup = notificationChannel.a()?.let(notificationManager::k)
        return notificationChannelGroup == null || !notificationChannelGroup.b()
    }

    override fun isPermissionGranted(): Boolean {
        // Below Android 13 (API 33) there is no runtime notification permission, so the check
        // passes there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                a_2.a(application, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    }

    override fun getPermissionStatus(): PermissionStatus {
        // Each field is read fresh on every call, and nothing is cached.
        return PermissionStatus(
            permissionGranted = isPermissionGranted(),
            channelEnabled = isChannelEnabled(),
            prompted = appState.isNotificationPermissionPrompted(),
        )
    }

    override fun cancelAllNotifications() {
        NotificationManagerCompat.from(application).b()
    }

    override fun postPushNotification(
        notification: PushNotification,
        priority: Int?,
    ) {
        postSummaryNotification()
        // The ID lies in [0, Int.MAX_VALUE). It serves as the notify ID and as the request code of
        // both pending intents, so each post gets its own intents rather than replacing an earlier
        // one.
        val notificationId = SecureRandom().nextInt(Int.MAX_VALUE)
        val contentUri: Uri? = notification.url?.let(Uri::parse)
        Log.d(TAG, "postPushNotification: notificationId = [$notificationId]")
        // For example, 5 becomes PRIORITY_MAX (2), -7 becomes PRIORITY_MIN (-2), and null becomes
        // PRIORITY_HIGH (1).
        val priority = priority?.coerceIn(
            NotificationCompat.PRIORITY_MIN,
            NotificationCompat.PRIORITY_MAX,
        ) ?: NotificationCompat.PRIORITY_HIGH

        Log.d(TAG, "Notification: $notification")
        // FLAG_IMMUTABLE is required on Android 12 and later. FLAG_UPDATE_CURRENT replaces the
        // extras if a matching intent with the same request code already exists.
        val contentIntent = PendingIntent.getActivity(
            application,
            notificationId,
            Intent(application, activityClass).setData(contentUri)
                .putExtra("notification_id", notificationId)
                .putExtra("push_notification", notification),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        // Fires when the user dismisses the notification, and FLAG_ONE_SHOT lets it be sent only
        // once.
        val deleteIntent = PendingIntent.getBroadcast(
            application,
            notificationId,
            Intent(application, PushNotificationDismissReceiver::class.java)
                .setData(contentUri)
                .putExtra("push_notification", notification),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )

        val notificationBuilder =
            NotificationCompat.Builder(application, "IxbeVia")
                .B(R.drawable.ic_notification)
                .g(1)
                .x(priority)
                .l(contentIntent)
                .p(deleteIntent)
                .setAutoCancel(true)

        // Title and body are set only when present.
        notification.title?.let {
            notificationBuilder.n(it)
        }

        notification.body?.let {
            notificationBuilder.m(it)
        }

        val builtNotification: Notification =
            notificationBuilder.build()

        // When this check fails, the notification is built but dropped: nothing is posted, marked
        // received or tracked.
        if (a_2.a(application, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            val notificationManager = NotificationManagerCompat.from(application)
            notificationManager.notify(notificationId, builtNotification)
            // A notification without a uuid is shown but never marked received.
            notification.uuid?.let {
                scope.launch { pushNotificationRepository.markNotificationReceived(it) }
            }
            pushNotificationAnalytics.trackNotificationShown(
                notification.title,
                notification.body,
                notification.url,
            )
        }
    }

    private companion object {
        /**
         * The tag is 23 characters, which is the log tag limit on older Android versions.
         */
        const val TAG = "AndroidAppNotificationM"
    }
}
