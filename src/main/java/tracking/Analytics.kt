package tracking

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * Screen analytics as the login landing and money pro view models call them.
 */
interface Analytics {
    fun trackViewed()
    fun trackHelpClicked()

    // Login landing
    fun trackRetry(retrySource: String, url: String)
    fun trackFeedback(feedback: String, url: String)
    fun trackLogin(source: String, method: ElementStyle)
    fun trackLoginSuccess()

    // Money pro
    fun trackContactSupport(screen: String, source: String)
    fun trackPageOpened(screen: String, source: String)
    fun trackFieldUpdated(screen: String, source: String)
    fun trackRefresh()
    fun trackExpenseTapped(item: String)
}
