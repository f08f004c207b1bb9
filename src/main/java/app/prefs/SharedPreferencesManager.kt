/*
 * Holds one process-wide SharedPreferences file and reads, writes and removes string values keyed
 * by UNSharedPreferencesKey.value. init must run before any other call.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import co.ralsanix.un_components.core.sharedPreferences.UNSharedPreferencesKey

object SharedPreferencesManager {
    private var preferences: SharedPreferences? = null
    /**
     * Every accessor goes through here, so any call made before init fails with
     * IllegalStateException.
     */
    private fun getPreferences(): SharedPreferences {
        return preferences
            ?: throw IllegalStateException("SharedPreferencesManager is not initialized.")
    }

    fun getString(key: UNSharedPreferencesKey, defaultValue: String? = null): String? {
        return getPreferences().getString(key.value, defaultValue)
    }

    fun init(context: Context) {
        // Later calls are ignored, so the application context from the first call determines the
        // file that is opened.
        if (preferences == null) {
            preferences =
                context.applicationContext.getSharedPreferences("UnitSDKSharedPreferences", 0)
        }
    }

    fun putString(key: UNSharedPreferencesKey, value: String) {
        // apply() writes to disk asynchronously, but the in-memory value updates at once, so an
        // immediate getString already sees it.
        getPreferences().edit().putString(key.value, value).apply()
    }

    fun remove(key: UNSharedPreferencesKey) {
        getPreferences().edit().remove(key.value).apply()
    }
}

/**
 * Returns the object itself, giving callers an instance-style handle to it.
 */
val SharedPreferencesManager.instance: SharedPreferencesManager get() = this
