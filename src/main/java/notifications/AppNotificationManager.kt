/*
 * Lets the app check notification state and permission, post pushes and cancel them.
 */
package notifications

import notification.AppNotification

interface AppNotificationManager {
    fun setPrompted(prompted: Boolean)

    fun isNotificationsEnabled(): Boolean

    fun hasNotificationPermission(): Boolean

    fun postPushNotification(notification: AppNotification)

    /**
     * Reports all three flags together as one NotificationStatus.
     */
    fun getNotificationStatus(): NotificationStatus

    fun cancelAllNotifications()
}
