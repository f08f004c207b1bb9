package app.state.api

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * What the app remembers about its own use: foreground state, logins, open dates, permissions and
 * prompts.
 */
interface AppState {
    fun setForeground(isForeground: Boolean)

    fun recordLogin()

    fun getFirstLoginTime(): LocalDateTime?

    fun getAppOpenedDates(): Set<LocalDate>

    fun getPreviousOpenedDateText(): String

    fun setAppPermission(appPermission: String, isGranted: Boolean)

    fun getAppPermissions(): Map<String, Boolean>

    fun setNotificationsEnabled(isPrompt: Boolean)

    fun areNotificationsEnabled(): Boolean

    fun getLastPromptShownLoginTime(): LocalDateTime?

    fun setLastPromptShownLoginTime(time: LocalDateTime)
}
