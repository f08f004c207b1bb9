/*
 * Persists app-level state behind the AppState interface: the first login time, the days the app
 * was opened, permission grants, the notification flag and the last prompt time, all in
 * preferences from getEncryptedPreferences under the file name app_state. Times are stored as
 * epoch milliseconds by treating a LocalDateTime as UTC, and they are read back the same way, with
 * 0 meaning unset. recordLogin drives two writes: the first login time is written once, and each
 * call adds the current day to a set of ISO dates. Permission grants are kept as one JSON object
 * that is read, merged and rewritten on each change.
 */
package app.state

import android.content.Context
import androidx.core.content.edit
import app.state.api.AppState
import com.ixbevia.core.ui.utils.formatDateTime
import com.ixbevia.core.ui.utils.toSystemOffsetDateTime
import com.ixbevia.core.utils.getEncryptedPreferences
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AppStatePrefs(
    context: Context,
) : AppState {

    private val prefs = context.getEncryptedPreferences(
        filename = "app_state",
    )

    /**
     * Kept only in memory, so it starts as false for every new instance and is never written to
     * prefs.
     */
    private val _isAppInForeground = MutableStateFlow(false)

    override fun setForeground(isForeground: Boolean) {
        _isAppInForeground.value = isForeground
    }

    // recordLogin - records when the first login was and the date the app was opened
    override fun recordLogin() {
        val now = LocalDateTime.now()
        // Both steps share one timestamp, so the first-login time and the opened day agree even
        // when the call falls on a day boundary.
        recordFirstLogin(now)
        recordAppOpened(now)
    }

    /**
     * Reading with UTC mirrors the write in recordFirstLogin, so the stored LocalDateTime
     * round-trips unchanged; a stored value of exactly 0 reads as unset.
     */
    override fun getFirstLoginTime(): LocalDateTime? = when (val timestamp = prefs.getLong(KEY_FIRST_LOGIN_TIME, 0L)) {
        0L -> null
        else -> LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
    }

    // recordFirstLogin sets a flag for when the user completed their first login ever
    fun recordFirstLogin(time: LocalDateTime) {
        // This guard makes the write happen once: later calls leave the original time in place.
        if (getFirstLoginTime() == null) {
            prefs.edit {
                putLong(KEY_FIRST_LOGIN_TIME, time.toInstant(ZoneOffset.UTC).toEpochMilli())
            }
        }
    }

    // recordAppOpened sets a flag for when the user opened the app
    // The app could have been opened many times on the same day so the opened dates are just added
    // to a set. The format is an ISO encoded date
    fun recordAppOpened(date: LocalDateTime) {
        val nowDate = date.toLocalDate()
        // This is a read-modify-write on the stored set, so two opens on the same day still leave
        // only one entry.
        val existingDates = getAppOpenedDates().toMutableSet()
        existingDates.add(nowDate)

        val existingStringDates = existingDates
            .map { it.format(DateTimeFormatter.ISO_LOCAL_DATE) }
            .toSet()

        prefs.edit {
            putStringSet(KEY_APP_OPENED_DATES, existingStringDates)
        }
    }

    override fun getAppOpenedDates(): Set<LocalDate> {
        // Every entry must be an ISO_LOCAL_DATE string such as recordAppOpened writes; any other
        // text makes LocalDate.parse throw.
        return prefs.getStringSet(KEY_APP_OPENED_DATES, emptySet())
            ?.map { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
            ?.toSet()
            ?: emptySet()
    }

    override fun getPreviousOpenedDateText(): String {
        val dates = getAppOpenedDates().sorted()
        // Fewer than two distinct days gives "unknown". The pick below is the second most recent
        // day.
        return if (dates.size > 1) {
            // The list is sorted ascending, so with three stored days [d1, d2, d3], size 3 gives
            // index 1 and picks d2.
            val previousDate = dates.elementAt(dates.size - 2)
            // Only the date is stored, so the text is built from midnight of that day.
            val localDateTime = previousDate.atStartOfDay()
            val systemOffsetDateTime = localDateTime.toSystemOffsetDateTime()
            systemOffsetDateTime.formatDateTime()
        } else {
            "unknown"
        }
    }

    override fun setAppPermission(appPermission: String, isGranted: Boolean) {
        val existingPermissions = readAppPermissions().toMutableMap()
        // Setting a permission that already exists overwrites its previous grant, while every
        // other entry in the map is kept.
        existingPermissions[appPermission] = isGranted

        prefs.edit {
            putString(KEY_APP_PERMISSIONS, Json.encodeToString(existingPermissions))
        }
    }

    private fun readAppPermissions(): Map<String, Boolean> {
        // A missing key yields an empty map, whereas stored text that is not a valid JSON object
        // of booleans makes decodeFromString throw.
        return prefs.getString(KEY_APP_PERMISSIONS, null)
            ?.let { Json.decodeFromString<MutableMap<String, Boolean>>(it) }
            ?: emptyMap()
    }

    override fun getAppPermissions(): Map<String, Boolean> {
        return readAppPermissions()
    }

    override fun setNotificationsEnabled(isPrompt: Boolean) {
        prefs.edit {
            putBoolean(KEY_NOTIFICATIONS_ENABLED, isPrompt)
        }
    }

    override fun areNotificationsEnabled(): Boolean {
        return prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, false)
    }

    override fun getLastPromptShownLoginTime(): LocalDateTime? {
        return when (val timestamp = prefs.getLong(KEY_LAST_PROMPT_SHOWN_LOGIN_TIME, 0L)) {
            0L -> null
            else -> LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
        }
    }

    override fun setLastPromptShownLoginTime(time: LocalDateTime) {
        prefs.edit {
            // This uses the same UTC conversion as the first login time, so
            // getLastPromptShownLoginTime returns the same LocalDateTime that was set.
            putLong(KEY_LAST_PROMPT_SHOWN_LOGIN_TIME, time.toInstant(ZoneOffset.UTC).toEpochMilli())
        }
    }

    /**
     * These key strings name data already saved in the file, so renaming one loses the value
     * stored under the old name.
     */
    companion object {
        private const val KEY_FIRST_LOGIN_TIME = "key_first_login_time"
        private const val KEY_APP_OPENED_DATES = "key_app_opened_dates"
        private const val KEY_APP_PERMISSIONS = "key_app_permissions"
        private const val KEY_LAST_PROMPT_SHOWN_LOGIN_TIME = "key_last_prompt_shown_login_time"
        private const val KEY_NOTIFICATIONS_ENABLED = "key_notifications_enabled"
    }
}
