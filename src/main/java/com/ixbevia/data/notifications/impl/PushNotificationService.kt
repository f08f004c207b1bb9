/*
 * Suspending call that reports a push state for a notification uuid and returns a StatusResponse.
 */
package com.ixbevia.data.notifications.impl

import com.ixbevia.apollo.type.PushState
import app.zen.StatusResponse

interface PushNotificationService {
    suspend fun updatePushState(
        uuid: String,
        state: PushState,
    ): StatusResponse
}
