package com.ixbevia.data.notifications.impl

import com.ixbevia.apollo.type.PushState
import notifications.PushNotificationRepository

/**
 * Each update is best effort: the runCatching result and the returned StatusResponse are
 * discarded, so a failed call is never reported or retried.
 */
class DefaultPushNotificationRepository(
    private val service: PushNotificationService,
) : PushNotificationRepository {
    override suspend fun notificationPresented(uuid: String) {
        // catch exceptions that may occur
        runCatching { service.updatePushState(uuid, PushState.presented) }
    }

    override suspend fun notificationOpened(uuid: String) {
        // catch exceptions that may occur
        runCatching { service.updatePushState(uuid, PushState.opened) }
    }

    override suspend fun notificationDismissed(uuid: String) {
        // catch exceptions that may occur
        runCatching { service.updatePushState(uuid, PushState.dismissed) }
    }
}
