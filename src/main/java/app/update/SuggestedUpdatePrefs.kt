/*
 * Persists the last app version suggested for update and an optional suggestion time in an
 * encrypted preferences file. The time is stored as epoch milliseconds and read back as a UTC
 * OffsetDateTime.
 */
package app.update

import android.app.Application
import android.content.SharedPreferences
import com.ixbevia.core.utils.getEncryptedPreferences
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Stores the last suggested version and suggestion timer/date.
 */
class SuggestedUpdatePrefs(application: Application) : SuggestedUpdateStore {

    private val preferences: SharedPreferences = application.getEncryptedPreferences(PREFS_SUGGESTED_UPDATE_STATE)

    override fun clear() {
        with(preferences.edit()) {
            // Both keys are removed in one edit, so the version and the timer are cleared
            // together.
            remove(KEY_SUGGEST_UPDATE_TIMER)
            remove(KEY_LAST_VERSION_UPDATE_SUGGESTED)
            apply()
        }
    }

    override fun getLastSuggestedVersion(): String? {
        return preferences.getString(KEY_LAST_VERSION_UPDATE_SUGGESTED, null)
    }

    /**
     * The version is overwritten on every call, even when the date is null.
     */
    override fun saveSuggestion(version: String, date: Long?) {
        with(preferences.edit()) {
            putString(KEY_LAST_VERSION_UPDATE_SUGGESTED, version)

            // if date is null, we do not override any existing values
            date?.let { putLong(KEY_SUGGEST_UPDATE_TIMER, it) }

            apply()
        }
    }

    override fun getSuggestionTimer(): OffsetDateTime? {
        // 0 serves as the "not set" marker. A missing key and a stored 0 both produce null, for
        // example after clear().
        val timestamp = preferences.getLong(KEY_SUGGEST_UPDATE_TIMER, 0)

        return if (timestamp != 0L) {
            // For example, a stored value of 1000 becomes one second after the epoch at offset
            // UTC.
            Instant.ofEpochMilli(timestamp).atOffset(ZoneOffset.UTC)
        } else {
            null
        }
    }

    private companion object {
        private const val PREFS_SUGGESTED_UPDATE_STATE = "suggested_update_state"
        private const val KEY_SUGGEST_UPDATE_TIMER = "key_suggest_update_timer"
        private const val KEY_LAST_VERSION_UPDATE_SUGGESTED = "key_last_version_update_suggested"
    }
}
