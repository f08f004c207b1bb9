/*
 * Records a push being presented, opened or dismissed, by its title, message and link, any of
 * which may be null.
 */
package notifications

interface PushNotificationAnalytics {
    fun trackOpened(title: String?, message: String?, url: String?)

    fun trackPresented(title: String?, message: String?, url: String?)

    fun trackDismissed(title: String?, message: String?, url: String?)
}
