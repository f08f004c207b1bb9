package notifications

/**
 * Tells the backend what became of a push: presented, opened or dismissed.
 */
interface PushNotificationRepository {
    suspend fun notificationPresented(uuid: String)

    suspend fun notificationOpened(uuid: String)

    suspend fun notificationDismissed(uuid: String)
}
