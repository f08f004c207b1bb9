package notifications

/**
 * Whether the system allows notifications, whether the app's channel is on, and whether the user
 * has been prompted already.
 */
data class NotificationStatus(
    val systemEnabled: Boolean,
    val appEnabled: Boolean,
    val promptShown: Boolean,
)
