/*
 * Reads Firebase push messages: flags uninstall-tracking ones by a data key and maps the others
 * into an AppNotification.
 */
package push.notification

import com.google.firebase.messaging.RemoteMessage
import notification.AppNotification

// Uninstall-tracking pushes are marked by this data key.
fun RemoteMessage.isUninstallTracking(): Boolean =
    data.containsKey(
        "af-uinstall-tracking",
    )

/**
 * Absent data keys pass null, and the arguments are positional, so their order must match the
 * AppNotification constructor.
 */
fun RemoteMessage.toPushPayload(): AppNotification =
    AppNotification(
        data["uuid"],
        data["twi_title"],
        data["twi_body"],
        data["url"],
        priority,
        messageId,
    )
