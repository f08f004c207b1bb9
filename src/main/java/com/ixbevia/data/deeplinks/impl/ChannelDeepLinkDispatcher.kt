/*
 * Queues deep-link Uris from intents and from direct calls into a channel, which collectSignals
 * drains one Uri at a time. Intents that carry a notification_id extra are deduplicated against
 * the last ten processed ids. Those ids are kept in memory and stored as comma-separated text in
 * encrypted preferences, so they are still known after a restart. For a new notification, the
 * dispatcher reports the open to the push repository when the session is authenticated and
 * otherwise hands the Uri to the deeplink repository. It also tracks analytics from the attached
 * notification payload. clear discards any Uri still buffered.
 */
package com.ixbevia.data.deeplinks.impl

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.core.content.IntentCompat
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DeeplinkRepository
import com.ixbevia.core.utils.getEncryptedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import session.SessionController
import notification.AppNotification
import notifications.PushNotificationAnalytics
import notifications.PushNotificationRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelDeepLinkDispatcher @Inject constructor(
    application: Application,
    private val pushNotificationRepository: PushNotificationRepository,
    private val pushNotificationAnalytics: PushNotificationAnalytics,
    private val sessionManager: SessionController,
    private val deeplinkSignaler: DeeplinkRepository
) : DeeplinkDispatcher {
    /**
     * The channel uses the default capacity with DROP_OLDEST, so it holds one pending Uri. trySend
     * never fails for lack of space, and a newer Uri replaces one that has not been collected yet.
     */
    private val deepLinkChannel = Channel<Uri>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val preferences: SharedPreferences = application.getEncryptedPreferences("deep_links")

    /**
     * This scope is independent of any caller's lifecycle and runs only the notification-opened
     * reporting.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * The ids are read once at construction, and a missing key yields an empty list.
     */
    private var processedNotificationIds: List<Int> = preferences.getString("notification_ids", null)?.let {
        it.parseIds()
    } ?: listOf()
    init {
        Log.d("ChannelDeepLinkDispatch", "init: processedDeepLinkIds = $processedNotificationIds")
    }

    /**
     * Dedupes notification events from being processed redundantly
     *
     * @return true if notification id has previously been processed
     */
    private fun markNotificationProcessed(notificationId: Int): Boolean {
        val hasAlreadyProcessedId = processedNotificationIds.contains(notificationId)
        if (!hasAlreadyProcessedId) {
            // The list keeps only the newest ten ids, so [1..10] plus 11 becomes [2..11]. An id
            // that drops out is treated as new again.
            val updated = processedNotificationIds
                .plus(notificationId)
                .takeLast(10)
            saveProcessedIds(updated)
        }
        return hasAlreadyProcessedId
    }

    private fun offerDeepLink(uri: Uri) {
        deepLinkChannel.trySend(uri)
    }

    /**
     * Only processes the deeplink if its notification id has not been processed yet
     */
    override fun handleIntent(intent: Intent) {
        // An intent without a data Uri is ignored entirely.
        val deeplink = intent.data ?: return
        // Only the presence of the key selects the dedupe path.
        val hasNotificationIdKey = intent.extras?.containsKey("notification_id") ?: false
        if (hasNotificationIdKey) {
            // If the key is present but holds no int, Int.MIN_VALUE is used and is deduplicated
            // like any other id.
            val notificationId = intent.getIntExtra("notification_id", Int.MIN_VALUE)
            // The id is recorded before dispatch, so a repeated delivery of the same id returns
            // here.
            val hasAlreadyProcessedId = markNotificationProcessed(notificationId)
            if (hasAlreadyProcessedId) return
            offerDeepLink(deeplink)
            val set = IntentCompat.getParcelableExtra(
                intent,
                "push_notification",
                AppNotification::class.java
            )

            // When the payload or its uuid is missing, the open is not reported, but analytics can
            // still run.
            val notificationMessageId = set?.uuid

            if (notificationMessageId != null) {
                scope.launch {
                    // The session status is read once when the coroutine starts, not observed.
                    val isAuthenticated = sessionManager.statusFlow.value
                    if (isAuthenticated) {
                        pushNotificationRepository.notificationOpened(
                            uuid = notificationMessageId
                        )
                    } else {
                        // In this case the Uri goes to the repository as well as to the channel
                        // offer above.
                        deeplinkSignaler.offerUri(deeplink)
                    }
                }
            }
            if (set != null) {
                pushNotificationAnalytics.trackOpened(
                    title = set.title,
                    message = set.message,
                    url = set.url
                )
            }
        } else {
            // A link opened from outside the app (no notification id) is dispatched as it is.
            offerDeepLink(deeplink)
        }
    }

    private fun saveProcessedIds(ids: List<Int>) {
        // apply persists asynchronously. The in-memory list is updated right away so that later
        // checks see the new id at once.
        preferences.edit()
            .putString("notification_ids", ids.formatIds()).apply()
        processedNotificationIds = ids
    }

    override suspend fun handleUri(uri: Uri) {
        offerDeepLink(uri)
    }

    override suspend fun collectSignals(onDispatch: suspend (Uri) -> Unit) {
        // Each Uri is received by only one collector. The loop ends only when the channel is
        // closed or the collecting coroutine is cancelled.
        for (uri in deepLinkChannel) {
            // Dispatch is sequential: the next Uri is not received until onDispatch returns.
            onDispatch(uri)
        }
    }

    override fun clear() {
        Log.d("ChannelDeepLinkDispatch", "clear() called.  Flushing channel...")
        // Because it uses the non-suspending isEmpty and tryReceive, this drain can run outside a
        // coroutine.
        while (!deepLinkChannel.isEmpty) {
            val s = deepLinkChannel.tryReceive().getOrNull()
            Log.d("ChannelDeepLinkDispatch", "~~ Flushed $s")
        }
    }

    /**
     * Converts processed notification ids to and from their stored comma-separated form
     */
    companion object NotificationIdCodec {
        private fun Int.toText(): CharSequence = this.toString()

        /**
         * For example, "3,7,12" parses to [3, 7, 12], and a non-numeric piece throws
         * NumberFormatException.
         */
        fun String.parseIds(): List<Int> = this.split(",").map { it.toInt() }

        /**
         * For example, [3, 7, 12] formats to "3,7,12", the form that parseIds reads back.
         */
        fun List<Int>.formatIds(): String = this.joinToString(",") { it.toText() }
    }
}
