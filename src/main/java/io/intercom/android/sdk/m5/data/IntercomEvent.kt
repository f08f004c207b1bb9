/*
 * Defines the closed set of internal events: server responses, card updates, activity lifecycle
 * steps, background and foreground changes with a timestamp, soft resets and new conversations.
 * Because it is sealed, a when over it can cover every case without an else.
 */
package io.intercom.android.sdk.m5.data

import android.app.Activity
import io.intercom.android.sdk.models.BaseResponse
import io.intercom.android.sdk.models.Conversation

internal sealed class IntercomEvent {
    data class BaseResponseReceived(val baseResponse: BaseResponse) : IntercomEvent()
    object CardUpdated : IntercomEvent()
    data class ActivityPaused(val activity: Activity) : IntercomEvent()
    data class ActivityReadyForViewAttachment(val activity: Activity) : IntercomEvent()
    data class ActivityStopped(val activity: Activity) : IntercomEvent()
    data class AppEnteredBackground(val timestamp: Long) : IntercomEvent()
    data class AppEnteredForeground(val timestamp: Long) : IntercomEvent()
    object SoftReset : IntercomEvent()
    data class NewConversation(val conversation: Conversation) : IntercomEvent()
}
